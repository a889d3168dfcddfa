// Stands in for the Baidu union ad SDK (com.baidu.mobads.sdk.api): the content (news) view of a channel. No news
// server is here: it shows a plain page that names the channel it is given.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CpuAdView extends FrameLayout {
    public CpuAdView(Context context, String appId, int channelId) {
        super(context);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText("channel " + channelId);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
