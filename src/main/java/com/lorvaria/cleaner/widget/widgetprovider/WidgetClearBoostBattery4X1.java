package com.lorvaria.cleaner.widget.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * 4x1 home-screen widget with clean, boost and battery shortcuts; drawn and refreshed by
 * {@link WidgetClearBoostBatteryUpdateUtil}.
 */
public class WidgetClearBoostBattery4X1 extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetClearBoostBatteryUpdateUtil.INSTANCE.startUpdates();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetClearBoostBatteryUpdateUtil.INSTANCE.refreshWidget(context);
        WidgetClearBoostBatteryUpdateUtil.INSTANCE.startUpdates();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetClearBoostBatteryUpdateUtil.INSTANCE.stopUpdates();
    }
}
