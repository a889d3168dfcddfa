package com.lorvaria.cleaner.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaria.cleaner.R;

/** Tip shown while a reward video is coming: a toast of the chosen layout with a title and a text. */
public class AdTipView {
    private final Context context;
    private int layoutResId = R.layout.business_common_ad_tip_style2;
    private String title;
    private String text;
    private Toast toast;

    public AdTipView(Context context) {
        this.context = context;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setLayout(int layoutResId) {
        setLayoutResId(layoutResId);
    }

    /** @param button the tip's button text, or null for none */
    public void setTexts(String title, String text, String button) {
        this.title = title;
        this.text = button == null ? text : text + " " + button;
    }

    public void setTips(String title, String text, String button) {
        setTexts(title, text, button);
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        ((TextView) view.findViewById(R.id.tv_ad_tip_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_ad_tip_text)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /** The ad came on screen: the tip goes. */
    public void onAdShown() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
