package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求签名：向 JSON body 注入加密的 ak 与 HMAC 签名。
 */
public class RequestSigner {

    private static final String AK_FIELD = StringDecoder.decode("");
    private static final String SIGN_FIELD = StringDecoder.decode("");
    private static final String HMAC_ALGORITHM = StringDecoder.decode("");
    private static final String CHARSET = StringDecoder.decode("");
    private static volatile String cachedAk;

    private static String computeSignature(JSONObject body) {
        String secret = readSk();
        if (TextUtils.isEmpty(secret)) {
            return null;
        }
        String payload = buildSignPayload(body);
        try {
            return hmacHex(secret, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拼接签名原文。
     */
    private static String buildSignPayload(JSONObject body) {
        String unencryptedAk = body.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(unencryptedAk) && body.has(StringDecoder.decode(""))) {
            unencryptedAk = body.optString(StringDecoder.decode(""));
            try {
                unencryptedAk = AESUtils.decrypt(unencryptedAk);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringDecoder.decode("")
                + body.optString(StringDecoder.decode(""))
                + StringDecoder.decode("")
                + unencryptedAk
                + StringDecoder.decode("")
                + body.optLong(StringDecoder.decode(""));
    }

    /**
     * 计算签名并注入 JSON body：加密的 ak + 签名。
     */
    public static void sign(JSONObject body) {
        String cipherAk = getEncryptedAk();
        String signature = computeSignature(body);
        if (TextUtils.isEmpty(cipherAk) || TextUtils.isEmpty(signature)) {
            return;
        }
        try {
            body.put(AK_FIELD, cipherAk);
            body.put(SIGN_FIELD, signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取并 AES 加密的 ak（懒加载）。
     */
    private static String getEncryptedAk() {
        if (cachedAk == null) {
            synchronized (RequestSigner.class) {
                String plainAk = readAk();
                try {
                    cachedAk = TextUtils.isEmpty(plainAk) ? null : AESUtils.encrypt(plainAk);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedAk;
    }

    /**
     * 通过 IModuleSceneAdService 读取 ak。
     */
    private static String readAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String hmacHex(String secret, String payload) throws Exception {
        SecretKeySpec key = new SecretKeySpec(secret.getBytes(CHARSET), HMAC_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(key);
        byte[] digest = mac.doFinal(payload.getBytes(CHARSET));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(Integer.toHexString(0x100 | (b & 0xff)).substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 通过 IModuleSceneAdService 读取 sk。
     */
    private static String readSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }
}
