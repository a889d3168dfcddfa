package unnamed;

import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferInfo {

    private String packageName;
    private String url;
    private String title;
    private String offerType = StringDecoder.decode("");


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), title);
            jsonObject.put(StringDecoder.decode(""), offerType);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        return jsonObject;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOfferType(@AppOfferType String offerType) {
        this.offerType = offerType;
    }
}
