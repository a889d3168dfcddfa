/*
 * Process-wide holder of the application context that sends two requests through HttpClient.
 * requestData posts to a URL from ApiUrls.buildUrl and passes the result to the caller's
 * IResponse. uploadPurchase sends a GET whose URL joins the Android ID, after Encryptor.encrypt,
 * with the product id, and only logs the outcome. Only the first context passed to getInstance is
 * kept.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

public class ProductRequester {
    private static ProductRequester instance;
    private Context appContext;

    private ProductRequester(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from creating two instances.
     */
    public static ProductRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (ProductRequester.class) {
                if (instance == null)
                    instance = new ProductRequester(context);
            }
        }

        return instance;
    }

    public void requestData(IResponse response) {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    /**
     * Any exception while building the request is printed and swallowed, so callers get no sign of
     * failure.
     */
    public void uploadPurchase() {
        try {
            String androidId = AndroidIdProvider.getAndroidId(appContext);
            String encryptedAndroidId = Encryptor.getInstance().encrypt(androidId, StringDecoder.decode(""));
            String userId = ServiceRouter.getInstance().getToolConfigService().getPrdId();
            HttpClient.get(ApiUrls.buildUrl(StringDecoder.decode("")) + StringDecoder.decode("") + encryptedAndroidId + StringDecoder.decode("") + userId).execute(new IResponse<Object>() {
                @Override
                public void onSuccess(Object o) {
                    DebugLog.debug(StringDecoder.decode(""));
                }

                @Override
                public void onFailure(String code, String msg) {
                    DebugLog.debug(StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
