package com.obraren.sceneadsdk.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

/** Content of the SDK's home-screen widget (NewAppWidget): builds its RemoteViews and pushes them on change. */
public abstract class BaseWidgetView<T> {
    Context context;

    public abstract void bindViews(RemoteViews rv);

    public abstract int getLayoutRes();

    public abstract void updateWidget(T data);

    public RemoteViews generateWidgetView(Context context) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(rv);
        return rv;
    }

    public void onEnable(Context context, int widgetId) {
    }

    public void onDisable(Context context, int widgetId) {
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetId) {
        appWidgetManager.updateAppWidget(appWidgetIds, generateWidgetView(context));
    }

    public void notifyWidgetDataChange(Context context) {
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, NewAppWidget.class),
                generateWidgetView(context));
    }

    public void refreshWidget() {
        notifyWidgetDataChange(context);
    }
}
