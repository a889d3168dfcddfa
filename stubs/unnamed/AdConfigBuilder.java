// Stands in for the BaoQu mini-game SDK's config builder: the app id and host, the exit popup switch and the ad ids by ad type.
package unnamed;

public class AdConfigBuilder {
    private boolean exitPopupSwitch;
    private String appId;
    private String appHost;
    private AdConfigItemBuilder adConfig;

    public void setExitPopupSwitch(boolean exitPopupSwitch) {
        this.exitPopupSwitch = exitPopupSwitch;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public void setAdConfig(AdConfigItemBuilder adConfig) {
        this.adConfig = adConfig;
    }

    public static class AdConfigItemBuilder {
        private String type1AdId, type2AdId, type4AdId, type4SecondAdId, type5AdId, type15AdId, type15SecondAdId;

        public void setType1AdId(String id) {
            type1AdId = id;
        }

        public void setType2AdId(String id) {
            type2AdId = id;
        }

        public void setType4AdId(String id) {
            type4AdId = id;
        }

        public void setType4SecondAdId(String id) {
            type4SecondAdId = id;
        }

        public void setType5AdId(String id) {
            type5AdId = id;
        }

        public void setType15AdId(String id) {
            type15AdId = id;
        }

        public void setType15SecondAdId(String id) {
            type15SecondAdId = id;
        }
    }
}
