/*
 * Static helpers that ask the launcher to pin the app's widgets, refresh whichever cleaning
 * widgets are enabled, and send widget analytics. Both pin requests use the same guards: skip OPPO
 * on API 29, skip anything below API 26, and request only when AppWidgetManager reports that
 * pinning is supported. Each request passes a broadcast PendingIntent aimed back at the widget
 * class as its callback. The shared static statSource goes out with the events. reportThrottled
 * stores a timestamp so an event is sent only when TimeChecker finds the last send outside its
 * interval.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.widget.CleanWidget1x1View;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.support.functions.widget.NewAppWidget;
import com.obraren.sceneadsdk.support.functions.widget.WidgetApi;

public class WidgetPinHelper {

    /**
     * This is a mutable static shared by every caller, so events carry whatever value was assigned
     * last, or null if nothing was set.
     */
    public static String statSource;

    /**
     * 请求系统固定 NewAppWidget 组件
     *
     * @param context Context
     */
    public static void requestPinNewAppWidget(Context context) {
        // OPPO on API 29 is excluded before the version check, so the request is dropped silently
        // with no event and no callback.
        if (Build.VERSION.SDK_INT == 29 && RomUtils.isOppo()) {
            return;
        }

        if (Build.VERSION.SDK_INT < 26) { //8.0:26
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName componentName = new ComponentName(context, NewAppWidget.class);
        Bundle extras = new Bundle();
        // If the launcher cannot pin, nothing is tracked or requested.
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {

            // The event is tracked before the request, so it counts attempts rather than pins the
            // user accepted.
            AppEventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), statSource);

            Intent pinnedIntent = new Intent(context, NewAppWidget.class);
            // The hooks wrap getBroadcast before and after with identical arguments, so tracking
            // sees the same request code 0 and flags as the real PendingIntent.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and
            // replaces its extras.
            PendingIntent pinnedCallbackIntent = PendingIntent.getBroadcast(context, 0, pinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pinnedCallbackIntent, context, 0, pinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The extras bundle is empty, so no widget options are sent, and the launcher
            // broadcasts pinnedCallbackIntent once the widget is placed.
            appWidgetManager.requestPinAppWidget(componentName, extras, pinnedCallbackIntent);
        }
    }


    /**
     * 请求系统固定 1x1 快捷清理组件
     *
     * @param context Context
     */
    public static void requestPinCleanWidget1x1(Context context) {
        // The guards are the same as in requestPinNewAppWidget, but this path tracks no event
        // before requesting.
        if (Build.VERSION.SDK_INT == 29 && RomUtils.isOppo()) {
            return;
        }

        if (Build.VERSION.SDK_INT < 26) { //8.0:26
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName componentName = new ComponentName(context, CleanWidget1x1Widget.class);
        Bundle extras = new Bundle();
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent pinnedIntent = new Intent(context, CleanWidget1x1Widget.class);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pinnedCallbackIntent = PendingIntent.getBroadcast(context, 0, pinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pinnedCallbackIntent, context, 0, pinnedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            appWidgetManager.requestPinAppWidget(componentName, extras, pinnedCallbackIntent);
        }
    }


    /**
     * 刷新清理组件
     *
     * @param context
     */
    public static void refreshCleanWidget(Context context) {
        // A new provider is built on each call and passed to WidgetApi.prepare before any refresh.
        CleanWidget3x1Provider widget3x1Provider = new CleanWidget3x1Provider();
        WidgetApi.prepare(context, widget3x1Provider);

        // Each size is refreshed only when its own flag is set, so both, one or neither may
        // update.
        if (AppStatePrefs.isWidget3x1Enabled()) {
            widget3x1Provider.refreshWidget();
        }

        if (AppStatePrefs.isWidget1x1Enabled()) {
            AppWidgetManager instance = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, CleanWidget1x1Widget.class);
            // Updating by ComponentName replaces the views on every placed 1x1 instance with a
            // newly built CleanWidget1x1View.
            instance.updateAppWidget(componentName, new CleanWidget1x1View());
        }
    }

    /**
     * 节流统计
     *
     * @param statTime
     */
    public static void reportThrottled(String statTime) {
        // The storage key depends on whether statTime equals one decoded value, so that kind and
        // every other kind are throttled under separate keys.
        String keyStatTime = StringDecoder.decode(StringDecoder.decode("").equals(statTime) ? "" :
                "");

        // 100L is the fallback when no time is stored, and the interval check then decides whether
        // the first call is sent.
        long lastStatTime = ActivityNavigator.getStoredTime(Utils.getApp(), keyStatTime, 100L);
        // Inside the interval the call does nothing, and the stored time is left unchanged.
        if (!TimeChecker.isWithinInterval(lastStatTime, System.currentTimeMillis())) {
            AppEventTracker.trackEvent(StringDecoder.decode(""), statTime, statSource);

            // The time is saved only after tracking, and currentTimeMillis is read again here, so
            // it can differ slightly from the value that was checked.
            ActivityNavigator.saveTime(Utils.getApp(), keyStatTime, System.currentTimeMillis());
        }
    }

    /**
     * 组件行为统计
     */
    public static void reportWidgetAction(Context context, int type) {
        AppEventTracker.trackWidgetAction(StringDecoder.decode(""));
    }


    /**
     * 按类型统计
     *
     * @param widgetType
     */
    public static void reportByType(int widgetType) {
        // Only 8, 16, 32 and 64 send an event, each with its own pair. Any other value, including
        // a combination such as 24 (8 plus 16), falls to default and sends nothing.
        switch (widgetType) {
            case 8:
                AppEventTracker.trackTypedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 16:
                AppEventTracker.trackTypedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 32:
                AppEventTracker.trackTypedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            case 64:
                AppEventTracker.trackTypedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            default:
                break;
        }
    }
}
