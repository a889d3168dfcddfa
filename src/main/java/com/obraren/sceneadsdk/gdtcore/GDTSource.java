package com.obraren.sceneadsdk.gdtcore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

/** The GDT (Tencent union) ad network. */
public class GDTSource extends AdSource {
    public GDTSource() {
        super(GDT);
    }

    public String getAppId() {
        return getKeys().isEmpty() ? null : getKeys().get(0);
    }
}
