package com.lorvaria.cleaner.cleanbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvaria.cleaner.cleanbox.R;

/** Toolbox storage card: icon, title, a bar of the used share and the available size. */
public class ToolboxStorageView extends LinearLayout {
    public ToolboxStorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbox_storage, this, true);
    }

    /** Shows the card: used share in percent (0–100) and the available size in the unit. */
    public void setData(int icon, String title, Number usedPercent, float available, String unit) {
        ((ImageView) findViewById(R.id.iv_storage_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv_storage_title)).setText(title);
        ((ProgressBar) findViewById(R.id.pb_storage_used)).setProgress(Math.round(usedPercent.floatValue()));
        ((TextView) findViewById(R.id.tv_storage_available)).setText(available + unit);
    }
}
