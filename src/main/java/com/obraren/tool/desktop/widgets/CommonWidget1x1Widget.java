package com.obraren.tool.desktop.widgets;

import android.appwidget.AppWidgetProvider;

/** The tool library's common 1x1 home-screen widget, the one WidgetPinner asks the launcher to pin. */
public class CommonWidget1x1Widget extends AppWidgetProvider {
}
