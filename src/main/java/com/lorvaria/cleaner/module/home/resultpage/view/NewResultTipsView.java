package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Result tips of the newer result page: ResultTipsView's tips for the type, then a description and a content line. */
public class NewResultTipsView extends ResultTipsView {
    private final TextView descView;
    private final TextView contentView;

    public NewResultTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        descView = new TextView(context);
        contentView = new TextView(context);
        addView(descView);
        addView(contentView);
    }

    public void setResultData(int resultType, String tip, String desc, String content) {
        updateTips(resultType, tip);
        descView.setText(desc);
        contentView.setText(content);
    }
}
