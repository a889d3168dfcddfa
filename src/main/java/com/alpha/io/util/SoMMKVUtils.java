package com.alpha.io.util;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/** MMKV store of the component SDK, opened by {@link #init(Application)}. */
public class SoMMKVUtils {
    private static final SoMMKVUtils instance = new SoMMKVUtils();
    private MMKV store;

    public static SoMMKVUtils get() {
        return instance;
    }

    public void init(Application application) {
        MMKV.initialize(application);
        store = MMKV.mmkvWithID("so_mmkv", MMKV.MULTI_PROCESS_MODE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return store.decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        store.encode(key, value);
    }
}
