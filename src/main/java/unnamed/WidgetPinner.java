package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.desktop.widgets.CommonWidget1x1Widget;

public class WidgetPinner {

    /**
     * 在 android 8.0+ 及系统支持的前提下，发起固定 Widget 请求
     */
    public static void pinCommonWidget1x1(Context context) {
        requestPinWidget(context, CommonWidget1x1Widget.class);
    }

    /**
     * 在 android 8.0+ 及系统支持的前提下，发起固定 Widget 请求
     */
    public static void requestPinWidget(Context context, Class widgetClass) {
        if (Build.VERSION.SDK_INT >= 26) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widget1x1 = new ComponentName(context, widgetClass);
            Bundle extras = new Bundle();
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                SensorsDataHelper.trackSdkVersionEvent(StringDecoder.decode(""), "");

                Intent intent = new Intent(context, widgetClass);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                appWidgetManager.requestPinAppWidget(widget1x1, extras, successCallback);
            } else {
                SensorsDataHelper.trackSdkVersionEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }
}
