// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the media view of a native campaign; a click on it is the campaign's video click.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    private Campaign campaign;

    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
        setOnClickListener(v -> listener.onVideoAdClicked(campaign));
    }

    public void setAllowScreenChange(boolean allow) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }
}
