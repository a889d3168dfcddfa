package com.obraren.sceneadsdk.encode;

import unnamed.AesCipherUtil;
import unnamed.StringDecoder;

/** AES of the SDK's keys with its own (hidden) key, IV and algorithm names. */
public class AESUtils {
    public static String encrypt(String text) throws Exception {
        return AesCipherUtil.getInstance().encrypt(text, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static String decrypt(String text) throws Exception {
        return AesCipherUtil.getInstance().decrypt(text, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
