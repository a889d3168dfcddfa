package com.obraren.sceneadsdk.mobvistacore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/** The Mintegral (Mobvista) ad network. */
public class mobvistaSource extends AdSource {
    public mobvistaSource() {
        super(MOBVISTA);
    }

    public String getAppId() {
        return getKeys().isEmpty() ? null : getKeys().get(0);
    }
}
