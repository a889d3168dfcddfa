package com.lorvaria.cleaner.module.home.boost.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.view.HomeListAppManagerView;
import com.lorvaria.cleaner.module.home.index.view.HomeListCpuCoolerView;
import com.lorvaria.cleaner.module.home.index.view.HomeListItemView;
import com.lorvaria.cleaner.module.home.index.view.HomeListPowerSavingView;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.Callback0;
import unnamed.KotlinUnit;
import unnamed.StringDecoder;

/** Deep-clean result: the size cleaned, a feed ad, and the home function rows (app manager, CPU, power). */
public class DeepCleanResultView extends FrameLayout {
    private final LinearLayout list;
    private AdWorker flowAdWorker;

    public DeepCleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_deep_clean_result, this, true);
        list = findViewById(R.id.ll_deep_clean_list);
        addRow(new HomeListAppManagerView(context), R.drawable.ic_system_file, R.string.screen_title_app_manage);
        addRow(new HomeListCpuCoolerView(context), R.drawable.ic_temperature, R.string.screen_title_new_cpu_cooler);
        addRow(new HomeListPowerSavingView(context), R.drawable.ic_power_saving, R.string.screen_title_new_power_saving);
    }

    private void addRow(HomeListItemView row, int icon, int title) {
        row.bind(new HomeListItemBean(icon, getContext().getString(title)));
        list.addView(row);
    }

    public void setResultSize(String size) {
        ((TextView) findViewById(R.id.tv_deep_clean_result_size)).setText(size);
    }

    public void setClickBack(Callback0<KotlinUnit> back) {
        findViewById(R.id.iv_deep_clean_back).setOnClickListener(v -> back.invoke());
    }

    /** Loads the feed ad into the result; the ad area stays hidden when none comes. */
    public void loadDeepCleanResultFlowAd(Activity activity) {
        ViewGroup container = findViewById(R.id.fl_deep_clean_ad);
        if (flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            flowAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode("")), params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    container.setVisibility(View.VISIBLE);
                    flowAdWorker.show(activity);
                }

                @Override
                public void onAdFailed(String msg) {
                    container.setVisibility(View.GONE);
                }
            });
        }
        flowAdWorker.load();
    }

    /** Lets each function row update its state (the times may have changed). */
    public void refreshList() {
        for (int i = 0; i < list.getChildCount(); i++) {
            ((HomeListItemView) list.getChildAt(i)).refresh();
        }
    }
}
