/*
 * Holds the fields of an ad bid request as plain public fields, each mapped by its @JSONField name
 * to a short JSON key such as id, at, imp or device. A request holds one App, one Device with an
 * optional nested Geo, and a list of Impression entries. No method checks or fills a field, so any
 * value left unset keeps its Java default, null or zero, except Device.os.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    /**
     * Unique identifier of the bid request.
     */
    @JSONField(name = "id")
    public String requestId;
    /**
     * Kept as a plain int with no range check, so any value set here is written as given.
     */
    @JSONField(name = "at")
    public int auctionType;
    @JSONField(name = "app")
    public App app;
    /**
     * Stays null unless set, so code that reads it must handle null as well as an empty list.
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;
    @JSONField(name = "device")
    public Device device;

    public static class Impression {
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "ver")
        public String appVersion;
        /**
         * App package name
         */
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "orientation")
        public int orientation;
        @Nullable
        @JSONField(name = "name")
        public String appName;
    }

    public static class Device {
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "devicetype")
        public int deviceType;
        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode("");
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "brand")
        @Nullable
        public String brand;
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "model")
        @Nullable
        public String model;
        @JSONField(name = "language")
        @Nullable
        public String language;
        /**
         * Set apart from screenWidth and screenHeight below, so the two pairs can hold different
         * values.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        /**
         * Operator code, MCC + MNC
         */
        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;

        @JSONField(name = "scrennwidth")
        public int screenWidth;
        @JSONField(name = "screenheight")
        public int screenHeight;
        /**
         * HTTP user agent
         */
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "timezone")
        public String timezone;
        @JSONField(name = "geo")
        public Geo geo;

        /**
         * Coordinates and accuracy are strings, so their format and precision are whatever the
         * caller supplies.
         */
        public static class Geo {
            /**
             * Latitude
             */
            @JSONField(name = "lat")
            public String latitude;
            /**
             * Longitude
             */
            @JSONField(name = "lon")
            public String longitude;
            @JSONField(name = "accuracy")
            public String accuracy;
        }
    }

}
