package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.widget.CleanWidget3x1View;
import com.obraren.sceneadsdk.support.functions.widget.BaseWidgetView;

/**
 * 清理工具栏小部件 3x1
 */

public class CleanWidget3x1Provider extends BaseWidgetView<Object> implements CleanWidget3x1View.RefreshListener {

    /** 清理Widget视图 */
    private CleanWidget3x1View widgetView;

    @Override
    public void bindViews(RemoteViews rv) {
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void updateWidget(Object data) {
    }

    @Override
    public void onRefresh() {
        notifyWidgetDataChange(AppContextHolder.getContext());
    }

    @Override
    public RemoteViews generateWidgetView(Context context) {
        if (widgetView == null) {
            widgetView = new CleanWidget3x1View(this);
        } else {
            widgetView.refreshAll();
        }
        return widgetView;
    }

    @Override
    public void onDisable(Context context, int widgetId) {
        super.onDisable(context, widgetId);
        AppStatePrefs.setWidget3x1Enabled(false);
        AppEventTracker.trackWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                WidgetPinHelper.statSource);
    }

    @Override
    public void onEnable(Context context, int widgetId) {
        super.onEnable(context, widgetId);
        AppStatePrefs.setWidget3x1Enabled(true);
        AppEventTracker.trackWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                WidgetPinHelper.statSource);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetId) {
        super.onUpdate(context, appWidgetManager, appWidgetIds, widgetId);
        WidgetPinHelper.reportThrottled(StringDecoder.decode(""));
    }
}
