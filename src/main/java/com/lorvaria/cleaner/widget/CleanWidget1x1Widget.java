/*
 * App widget provider for the 1x1 clean widget. When the first instance is added or the last is
 * removed, it records the enabled flag and an analytics event. On each update it pushes a
 * CleanWidget1x1View, whose construction starts that view's own refresh loop.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.AppStatePrefs;
import unnamed.AppEventTracker;
import unnamed.StringDecoder;
import unnamed.WidgetPinHelper;

public class CleanWidget1x1Widget extends AppWidgetProvider {

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppStatePrefs.setWidgetEnabled(false);
        AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), WidgetPinHelper.statSource);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AppStatePrefs.setWidgetEnabled(true);
        AppEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), WidgetPinHelper.statSource);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (null == appWidgetManager) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // Created only when this provider object has none; reusing it avoids constructing another
        // view, which would replace the running refresh loop.
        if (null == widgetView) {
            widgetView = new CleanWidget1x1View();
        }
        // 刷新widget
        ComponentName widgetComponent = new ComponentName(context, CleanWidget1x1Widget.class);
        // Updates by component, so appWidgetIds is not consulted and every instance gets the same
        // view.
        appWidgetManager.updateAppWidget(widgetComponent, widgetView);
        WidgetPinHelper.reportThrottled(StringDecoder.decode(""));
    }

    private CleanWidget1x1View widgetView;
}
