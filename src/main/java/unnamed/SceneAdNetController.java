/*
 * Lazily holds one network controller that turns an app id, slot id and token into a JSON bidding
 * request carrying screen, app, device and identifier fields and posts it with Volley.
 * postSceneAdRequest fills an AdRequest, serializes it with fastjson into a JSONObject, posts it
 * to a URL built from host 3, and parses a successful reply into a BiddingResponse for the
 * callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneAdNetController extends BaseNetController {

	/**
	 * The holder class delays creating the instance until getInstance first runs, and class
	 * initialization makes that creation happen once.
	 */
	public static class SingletonHolder {
		private static final SceneAdNetController INSTANCE = new SceneAdNetController();

		private SingletonHolder() {
		}

		public static SceneAdNetController getInstance() {
			return SingletonHolder.INSTANCE;
		}
	}

	/** 获取单例对象 */
	public static SceneAdNetController getInstance() {
		return SingletonHolder.getInstance();
	}

	private SceneAdNetController() {
		// SceneAdSdk's application must be available when the first getInstance call runs, since
		// the base controller is built from it.
		super(SceneAdSdk.getApplication());
	}

	public final void postSceneAdRequest(String appId, String bidId, String token,
			ResultCallback<BiddingResponse> resultCallback) {
		AdRequest adRequest = new AdRequest();
		AdRequest.AdItem adItem = new AdRequest.AdItem();
		adItem.type = StringDecoder.decode("");

		// The item screen uses the app screen height and width, while the device below uses the
		// full screen height with the app screen width.
		AdRequest.AdItem.Screen screen = new AdRequest.AdItem.Screen();
		screen.height = ScreenUtils.getAppScreenHeight();
		screen.width = ScreenUtils.getAppScreenWidth();
		adItem.screen = screen;
		adItem.slotId = bidId;
		List<AdRequest.AdItem> adItems = new ArrayList<>();
		adItems.add(adItem);
		adRequest.items = adItems;

		AdRequest.AppInfo appInfo = new AdRequest.AppInfo();
		appInfo.appId = appId;
		appInfo.packageName = AppUtils.getAppPackageName();
		appInfo.appName = AppUtils.getAppName();
		adRequest.app = appInfo;

		AdRequest.Device device = new AdRequest.Device();
		device.userAgent = Machine.getUserAgentWeb();
		device.screenHeight = ScreenUtils.getScreenHeight();
		device.screenWidth = ScreenUtils.getAppScreenWidth();

		NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
		// Network types map to codes: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6, and any other type,
		// including no network, 0.
		if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
			device.networkType = 1;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
			device.networkType = 2;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
			device.networkType = 4;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
			device.networkType = 5;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
			device.networkType = 6;
		} else {
			device.networkType = 0;
		}

		device.imei = Machine.getIMEI(SceneAdSdk.getApplication());

		AdRequest.Device.Os os = new AdRequest.Device.Os();
		os.name = StringDecoder.decode("");
		device.os = os;

		device.manufacturer = Build.MANUFACTURER;
		device.model = Build.MODEL;
		device.osName = StringDecoder.decode("");
		device.osVersion = Build.VERSION.RELEASE;
		device.platform = StringDecoder.decode("");
		device.sdkType = StringDecoder.decode("");

		AdRequest.Device.Ids ids = new AdRequest.Device.Ids();
		ids.oaid = SceneAdSdk.getMdidInfo().getOaid();
		ids.androidId = NetSeverUtils.getAndroidId(SceneAdSdk.getApplication());
		device.ids = ids;

		adRequest.device = device;

		AdRequest.Extra extra = new AdRequest.Extra();
		extra.value = token;
		adRequest.extra = extra;

		String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));

		JSONObject jsonObject;
		try {
			// The fastjson output is parsed again into an org.json object for the request body; if
			// that fails, the method returns without calling resultCallback.
			jsonObject = new JSONObject(JSON.toJSONString(adRequest));
		} catch (JSONException e) {
			return;
		}
		// Success parses the response text into BiddingResponse; errors pass only the Volley error
		// message, which can be null.
		requestBuilder()
				.url(url)
				.body(jsonObject)
				.method(com.android.volley.Request.Method.POST)
				.onSuccess(response -> resultCallback.onSuccess(JSON.parseObject(response.toString(), BiddingResponse.class)))
				.onError(volleyError -> resultCallback.onFail(volleyError.getMessage()))
				.build()
				.execute();
	}

	@Override
	public String getFunName() {
		return null;
	}
}
