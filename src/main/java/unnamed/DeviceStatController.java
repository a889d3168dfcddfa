/*
 * Singleton network controller that builds a bid request and posts it to the ad server.
 * requestAdConfig fills one impression for the given position, the app's details and the device's
 * details. The device details include IMEI, OAID and Android id, each sent both raw and as an MD5
 * hash. The request is serialized with fastjson, wrapped as an org.json object and sent by POST,
 * and the reply is parsed into a BidResponse for the caller's callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报用户和设备数据到后台
 *
 */
public final class DeviceStatController extends BaseNetController {

    /**
     * 单例
     */
    private static class InstanceHolder {
        /**
         * Created once, through class initialization, the first time getInstance reaches the
         * holder.
         */
        private static final DeviceStatController INSTANCE = new DeviceStatController();

        private InstanceHolder() {
        }

        public static DeviceStatController getInstance() {
            return INSTANCE;
        }
    }

    private DeviceStatController() {
        // The SDK application must already be available when getInstance is first called, because
        // it is passed to the base controller.
        super(SceneAdSdk.getApplication());
    }

    public static DeviceStatController getInstance() {
        return DeviceStatController.InstanceHolder.getInstance();
    }

    @Override
    public String getFunName() {
        return null;
    }


    public final void requestAdConfig(String appname,String positionName,ResultCallback<BidResponse> resultCallback) {
        
        BidRequest bidRequest = new BidRequest();
        
        // Every request carries exactly one impression, whose placement id is positionName.
        final List<BidRequest.Impression> impressions = new ArrayList<>();
        BidRequest.Impression impression = new BidRequest.Impression();
        
        impression.placementId = positionName;
        impression.displayManager = StringDecoder.decode("");
        impression.displayManagerVersion = StringDecoder.decode("");
        impression.bidFloorCurrency = StringDecoder.decode("");
        
        impressions.add(impression);
        
        bidRequest.impressions = impressions;
        
        BidRequest.App app = new BidRequest.App();
        
        app.appId = appname;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        // The orientation here and the device type below are fixed at 1 for every request.
        app.orientation = 1;
        bidRequest.app = app;
        
        BidRequest.Device device = new BidRequest.Device();
        
        device.userAgent = Machine.getUserAgentWeb();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode("");
        device.osVersion = Build.VERSION.RELEASE;
        // The width is the app screen width but the height is the full screen height. The full
        // screen sizes are also sent separately as screenHeight and screenWidth.
        device.width = ScreenUtils.getAppScreenWidth();
        device.height = ScreenUtils.getScreenHeight();
        device.language = StringDecoder.decode("");

        // Map the SIM operator name to its network code
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        // Only the three operator names checked here set mccmnc. Any other result leaves mccmnc
        // unset.
        if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
            device.mccmnc = StringDecoder.decode("");
        } else if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
            device.mccmnc = StringDecoder.decode("");
        } else if (simOperatorByMnc.equals(StringDecoder.decode(""))) {
            device.mccmnc = StringDecoder.decode("");
        }
        
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

        // Ethernet maps to 101 and Wi-Fi to 100, while 2G, 3G and 4G map to 2, 3 and 4. Any other
        // type, such as no network or unknown, becomes 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each identifier is sent twice, raw and as its MD5 hash from BiddingMd5Utils.
        String imei = Machine.getIMEI(SceneAdSdk.getApplication());
        device.imei = imei;
        device.imeiMd5 = BiddingMd5Utils.md5(imei);
        
        String oaid = SceneAdSdk.getMdidInfo().getOaid();
        device.oaid = oaid;
        device.oaidMd5 = BiddingMd5Utils.md5(oaid);
        
        String androidId = Machine.getAndroidId(SceneAdSdk.getApplication());
        device.dpid = androidId;
        device.dpidMd5 = BiddingMd5Utils.md5(androidId);
        
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        
        bidRequest.device = device;
        
        // The endpoint is built from host3 and two path parts.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        
        try {
            // The request is turned into fastjson text and then parsed into an org.json JSONObject
            // for the request body. If that parse throws a JSONException, no request is sent and
            // the callback is never called.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            
            com.obraren.sceneadsdk.base.net.NetRequest.builder(mContext)
                    .url(url)
                    .body(jsonObject)
                    .method(com.android.volley.Request.Method.POST)
                    .success(new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // The reply is turned back into text and parsed by fastjson into
                            // BidResponse.
                            resultCallback.onSuccess((JSON.parseObject(jsonObject.toString(),BidResponse.class)));
                        }
                    }).fail(new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Only the VolleyError's message reaches the caller, as the failure
                            // reason.
                            resultCallback.onFail(volleyError.getMessage());
                        }
                    })
                    .build()
                    .request();
        } catch (JSONException e) {
            
        }
        
        
    }
}
