// Stands in for the Umeng union ad SDK (com.umeng.union, com.umeng.message.api): a native ad: its texts, and the views the app binds for its show and click.
package com.umeng.union;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.StandIn;

public class UMNativeAD {
    private final String kind;

    UMNativeAD(String kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return "Umeng " + kind + " ad";
    }

    public String getContent() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public void bindView(ViewGroup container, List<View> clickViews, AdEventListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(listener::onClicked);
        }
        StandIn.answer(listener::onExposed);
    }

    public interface AdEventListener {
        void onExposed();

        void onClicked(View view);
    }
}
