package com.obraren.sceneadsdk.encode;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import unnamed.StringDecoder;

/** Encoding helpers of the SDK. */
public class EncodeUtils {

    /** MD5 of the text, as 32 lower-case hex digits. */
    public static String OooO0o(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request body encrypted with the SDK's AES key; empty when the cipher can't be set up. */
    public static String encode(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            Log.w("EncodeUtils", "body not encoded: " + e);
            return "";
        }
    }

    /** A reply decrypted with the SDK's AES key; null when it can't be decrypted. */
    public static String decode(String text) throws Exception {
        return AESUtils.decrypt(text);
    }

    /** Signature of the request header: MD5 of its JSON with the SDK's (hidden) key. */
    public static String generateSign(JSONObject json) {
        return OooO0o(json.toString() + StringDecoder.decode(""));
    }
}
