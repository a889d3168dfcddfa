package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.util.ArrayList;
import java.util.List;

/** Locally kept keys of one ad network: app id, app key and app secret. */
public class AdSourceIDConfig {
    public String appId;
    public String appKey;
    public String appSecret;

    public List<String> toList() {
        List<String> list = new ArrayList<>();
        for (String s : new String[]{appId, appKey, appSecret}) {
            if (s != null && !s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "AdSourceIDConfig{" + appId + ", " + appKey + ", " + appSecret + "}";
    }
}
