package unnamed;

import java.util.List;

/** Server-side bidding request body: ad slots, app, device and an extra token (serialised with fastjson). */
public class AdRequest {
    public List<AdItem> items;
    public AppInfo app;
    public Device device;
    public Extra extra;

    public static class AdItem {
        public String type;
        public String slotId;
        public Screen screen;

        public static class Screen {
            public int width;
            public int height;
        }
    }

    public static class AppInfo {
        public String appId;
        public String packageName;
        public String appName;
    }

    public static class Device {
        public String userAgent;
        public int screenWidth;
        public int screenHeight;
        public int networkType;
        public String imei;
        public Os os;
        public String manufacturer;
        public String model;
        public String osName;
        public String osVersion;
        public String platform;
        public String sdkType;
        public Ids ids;

        public static class Os {
            public String name;
        }

        public static class Ids {
            public String oaid;
            public String androidId;
        }
    }

    public static class Extra {
        public String value;
    }
}
