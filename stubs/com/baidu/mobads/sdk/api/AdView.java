// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the banner view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
