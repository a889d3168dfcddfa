package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfigController extends BaseNetController {

    private Response.Listener<AdConfig> listener;

    private static final String logTag = InsideGuideService.TAG + StringDecoder.decode("");

    public AdConfigController(Context context) {
        super(context);
    }

    @NonNull
    public AdConfig parseConfig(@NonNull JSONObject jsonObject) {
        LogUtils.logd(logTag, jsonObject.toString());
        AdConfig config = new AdConfig();
        config.enabled = jsonObject.optBoolean(StringDecoder.decode(""), false);

        config.delaySeconds = jsonObject.optInt(StringDecoder.decode(""), 30);
        config.intervalSeconds = jsonObject.optInt(StringDecoder.decode(""), 1 * 60 * 60);
        config.maxCount = jsonObject.optInt(StringDecoder.decode(""), 5);
        config.taskEnabled = jsonObject.optBoolean(StringDecoder.decode(""), false);

        config.guideEnabled = jsonObject.optBoolean(StringDecoder.decode(""), false);
        config.progressBarEnabled = jsonObject.optBoolean(StringDecoder.decode(""), false);

        config.extraEnabled = jsonObject.optBoolean(StringDecoder.decode(""), false);
        config.globalEnabled = jsonObject.optBoolean(StringDecoder.decode(""), false);

        if (jsonObject.isNull(StringDecoder.decode(""))) {
            return config;
        }
        JSONArray bannerArray = jsonObject.optJSONArray(StringDecoder.decode(""));
        if (bannerArray != null && bannerArray.length() != 0) {
            ArrayList<InsideGuideDetail> bannerItems = new ArrayList<>(bannerArray.length());
            for (int i = 0; i < bannerArray.length(); i++) {
                InsideGuideDetail item = new InsideGuideDetail();
                JSONObject itemObj = bannerArray.optJSONObject(i);
                item.setId(itemObj.optString(StringDecoder.decode("")));
                item.setName(itemObj.optString(StringDecoder.decode("")));
                item.setIcon(itemObj.optString(StringDecoder.decode("")));
                item.setDescription(itemObj.optString(StringDecoder.decode("")));
                item.setLink(itemObj.optString(StringDecoder.decode(""), null));
                item.setPackageName(itemObj.optString(StringDecoder.decode(""), null));
                item.setExtra(itemObj.optString(StringDecoder.decode(""), null));
                bannerItems.add(item);
            }
            config.items = bannerItems;
        }
        return config;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void fetchConfig(Response.Listener<AdConfig> listener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        this.listener = listener;
        LogUtils.logd(logTag, url);
        requestBuilder().Url(url).Json(params).Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                AdConfig config = parseConfig(response);
                if (AdConfigController.this.listener != null) {
                    AdConfigController.this.listener.onResponse(config);
                }
            }
        }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(logTag, error.getMessage());
            }
        }).Method(Request.Method.GET).build().request();
    }

}
