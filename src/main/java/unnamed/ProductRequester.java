package unnamed;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

public class ProductRequester {
    private static ProductRequester instance;
    private Context appContext;

    private ProductRequester(Context context) {
        appContext = context.getApplicationContext();
    }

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
        HttpClient.post(ApiUrls.buildUrl(StringDecoder2.decode(""))).execute(response);
    }

    public void uploadPurchase() {
        try {
            String androidId = AndroidIdProvider.getAndroidId(appContext);
            String encryptedAndroidId = Encryptor.getInstance().encrypt(androidId, StringDecoder2.decode(""));
            String userId = ServiceRouter.getInstance().getToolConfigService().getPrdId();
            HttpClient.get(ApiUrls.buildUrl(StringDecoder2.decode("")) + StringDecoder2.decode("") + encryptedAndroidId + StringDecoder2.decode("") + userId).execute(new IResponse<Object>() {
                @Override
                public void onSuccess(Object o) {
                    DebugLog.debug(StringDecoder2.decode(""));
                }

                @Override
                public void onFailure(String code, String msg) {
                    DebugLog.debug(StringDecoder2.decode("") + code + StringDecoder2.decode("") + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
