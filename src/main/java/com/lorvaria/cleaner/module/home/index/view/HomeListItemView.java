package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

/** A row of the home function list: icon, title, and a label/value/unit or a description that subclasses fill. */
public class HomeListItemView extends LinearLayout {
    protected final TextView labelTextView;
    protected final TextView valueTextView;
    protected final TextView unitTextView;
    protected final TextView descTextView;

    public HomeListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_home_list_item, this, true);
        labelTextView = findViewById(R.id.tv_item_label);
        valueTextView = findViewById(R.id.tv_item_value);
        unitTextView = findViewById(R.id.tv_item_unit);
        descTextView = findViewById(R.id.tv_item_desc);
    }

    public void bind(HomeListItemBean data) {
        ((ImageView) findViewById(R.id.iv_item_icon)).setImageResource(data.icon);
        ((TextView) findViewById(R.id.tv_item_title)).setText(data.title);
    }

    /** Called when the list shows again, so the row can update its state. */
    public void refresh() {
    }
}
