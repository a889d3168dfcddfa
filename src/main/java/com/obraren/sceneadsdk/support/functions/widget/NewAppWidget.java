package com.obraren.sceneadsdk.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/** The SDK's home-screen widget; hands its events to the content set with WidgetApi.prepare. */
public class NewAppWidget extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        if (WidgetApi.widgetView != null) {
            WidgetApi.widgetView.onEnable(context, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    public void onDisabled(Context context) {
        if (WidgetApi.widgetView != null) {
            WidgetApi.widgetView.onDisable(context, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (WidgetApi.widgetView != null) {
            for (int widgetId : appWidgetIds) {
                WidgetApi.widgetView.onUpdate(context, appWidgetManager, new int[]{widgetId}, widgetId);
            }
        }
    }
}
