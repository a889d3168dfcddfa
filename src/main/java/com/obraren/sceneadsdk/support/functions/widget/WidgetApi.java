package com.obraren.sceneadsdk.support.functions.widget;

import android.content.Context;

/** Sets the content that the SDK's widget (NewAppWidget) shows. */
public class WidgetApi {
    static BaseWidgetView<?> widgetView;

    public static void prepare(Context context, BaseWidgetView<?> view) {
        view.context = context.getApplicationContext();
        widgetView = view;
    }
}
