/*
 * App widget provider for the 3x1 clean widget. On each update it pushes a CleanWidget3x1View to
 * every instance and reports an event through WidgetPinHelper's throttled reporter.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.WidgetPinHelper;

public class CleanWidget3x1Widget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (null == appWidgetManager) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (null == widgetView) {
            // A null listener means the view starts no worker thread, so its state is what was
            // computed at construction, pushed again on each onUpdate.
            widgetView = new CleanWidget3x1View(null);
        }
        // 刷新widget
        ComponentName widgetComponent = new ComponentName(context, CleanWidget3x1Widget.class);
        appWidgetManager.updateAppWidget(widgetComponent, widgetView);
        WidgetPinHelper.reportThrottled(StringDecoder.decode("HB8J"));
    }

    private CleanWidget3x1View widgetView;
}
