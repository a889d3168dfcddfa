/*
 * Lazily created singleton that AES-encrypts text to a Base64 string and decrypts such strings
 * back. The caller supplies the cipher transformation, key algorithm, key and IV. Encryption lets
 * any cipher exception propagate. Decryption catches it, reports the message and input through the
 * scene ad service's trackError when that service is available, and returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AES 加解密工具类
 */
public class AesCipherUtil {

    private AesCipherUtil() {
    }

    private static AesCipherUtil instance;

    /**
     * Created on first call without locking; the instance holds no fields.
     */
    public static AesCipherUtil getInstance() {
        if (instance == null) {
            instance = new AesCipherUtil();
        }
        return instance;
    }

    /**
     * AES加密
     */
    public String encrypt(String clearText, String key, String iv, String paddingAlgorithm, String aesAlgorithm) throws Exception {
        // Null or empty input gives "" instead of ciphertext, and decrypt maps "" back to "".
        if (TextUtils.isEmpty(clearText)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(paddingAlgorithm);
        // Key and IV bytes use the platform default charset while the plaintext uses UTF-8; their
        // lengths must suit the chosen algorithm or init throws.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), aesAlgorithm);
        IvParameterSpec params = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, params);
        byte[] result = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8.name()));

        // NO_WRAP keeps the Base64 output on a single line.
        return new String(Base64.encode(result, Base64.NO_WRAP), StandardCharsets.UTF_8.name()).trim();
    }
    /**
     * AES解密
     */
    public String decrypt(String encryptedText, String key, String iv, String paddingAlgorithm, String aesAlgorithm) throws Exception {
        if (TextUtils.isEmpty(encryptedText)) {
            return "";
        }
        try {
            byte[] keyBytes = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, aesAlgorithm);
            Cipher cipher = Cipher.getInstance(paddingAlgorithm);
            IvParameterSpec params = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, params);
            // DEFAULT decoding accepts input with or without line breaks, so output of encrypt
            // decodes as is.
            byte[] result = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            return new String(result, StandardCharsets.UTF_8.name());
        } catch (Exception exception) {
            try {
                IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
                if (adService != null) {
                    JSONObject exParams = new JSONObject();
                    exParams.put(StringDecoder.decode(""), exception.getMessage());
                    exParams.put(StringDecoder.decode(""), encryptedText);

                    adService.trackError(exParams);
                }
            } catch (JSONException e) {
                //暂不做考虑
            }
        }
        //解密字符串失败
        return null;
    }

}
