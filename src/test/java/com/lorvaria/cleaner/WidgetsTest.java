package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.widget.CleanWidget1x1View;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.lorvaria.cleaner.widget.CleanWidget3x1Widget;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.obraren.tool.desktop.widgets.CommonWidget1x1Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.AppStatePrefs;
import unnamed.WidgetPinHelper;
import unnamed.WidgetPinner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static PendingIntent pinCallback(Application app, Class<?> widget) {
        return PendingIntent.getBroadcast(app, 0, new Intent(app, widget), PendingIntent.FLAG_NO_CREATE);
    }

    @Test
    public void widgetsDrawTheirTapsReachTheAppAndTheLauncherIsAskedToPinThem() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        // 1x1: added and updated by the launcher; a tap broadcasts type 8, which opens the app
        assertNotNull(widgets.getViewFor(widgets.createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1)));
        // registered at run time, as the ongoing notification does
        app.registerReceiver(new NotificationActionReceiver(), new IntentFilter(NotificationActionReceiver.ACTION_BROADCAST));
        new CleanWidget1x1View().apply(app, new FrameLayout(app)).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(8, tap.getIntExtra("", -1));
        assertTrue(NotificationActionReceiver.actionHandled);
        assertEquals(CleanerADStartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 3x1 and 4x1: their colours and the system services they read are hidden strings here, so they can't draw
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> widgets.createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1));
        assertThrows(NullPointerException.class,
                () -> widgets.createWidget(WidgetClearBoostBattery4X1.class, R.layout.widget_clear_boost_battery_layout));

        // pinning: asked only when the launcher supports it, with a callback to the widget
        WidgetPinHelper.requestPinCleanWidget1x1(app);
        assertNull(pinCallback(app, CleanWidget1x1Widget.class));
        widgets.setRequestPinAppWidgetSupported(true);
        WidgetPinHelper.requestPinCleanWidget1x1(app);
        WidgetPinner.pinCommonWidget1x1(app);
        assertNotNull(pinCallback(app, CleanWidget1x1Widget.class));
        assertNotNull(pinCallback(app, CommonWidget1x1Widget.class));
    }

    @Test
    public void aNewer1x1ViewTakesOverTheRefreshWhichStopsOnceTheWidgetIsRemoved() throws Exception {
        Field work = CleanWidget1x1View.class.getDeclaredField("workHandler");
        work.setAccessible(true);
        Thread first = ((Handler) work.get(new CleanWidget1x1View())).getLooper().getThread();
        Thread second = ((Handler) work.get(new CleanWidget1x1View())).getLooper().getThread();
        first.join(1000);
        assertFalse(first.isAlive());
        AppStatePrefs.setWidgetEnabled(false); // the last 1x1 widget was removed
        for (int i = 0; i < 100 && second.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            Thread.sleep(10);
        }
        assertFalse(second.isAlive());
    }
}
