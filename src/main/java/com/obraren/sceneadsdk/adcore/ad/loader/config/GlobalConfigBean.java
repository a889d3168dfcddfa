package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.util.HashMap;
import java.util.Map;

/** The SDK's global ad config (its nested names are the obfuscated ones its callers use). */
public class GlobalConfigBean {

    /** Show limits: daily caps by platform, caps by ad-position type, and whether the position caps are on. */
    public static class OooO00o {
        private OooO0O0 platformCap;
        private Map<Integer, Integer> positionTypeCap = new HashMap<>();
        private boolean positionCapEnabled;

        public OooO0O0 OooO00o() {
            return platformCap;
        }

        public Map<Integer, Integer> OooO0O0() {
            return positionTypeCap;
        }

        public boolean OooO0OO() {
            return positionCapEnabled;
        }

        /** Daily show caps: all platforms together, then four platforms of their own (0 = no cap). */
        public static class OooO0O0 {
            public int OooO00o;
            public int OooO0O0;
            public int OooO0OO;
            public int OooO0Oo;
            public int OooO0o0;
        }
    }

    /** Config of one ad-position type: how long a cached ad lives (minutes) and how long a layer waits (ms). */
    public static class OooO0O0 {
        public int OooO00o = 30;
        public int OooO0Oo = 5000;
    }
}
