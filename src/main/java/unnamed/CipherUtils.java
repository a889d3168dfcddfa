package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts a server answer with the given key (cipher and key algorithm names are hidden). */
public class CipherUtils {
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, StringDecoder.decode("")));
        return cipher.doFinal(data);
    }
}
