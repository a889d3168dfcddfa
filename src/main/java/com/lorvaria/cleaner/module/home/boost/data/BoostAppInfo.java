package com.lorvaria.cleaner.module.home.boost.data;

/** An app that a boost will stop: its package, name and the memory (bytes) it is said to free. */
public class BoostAppInfo {
    private final String packageName;
    private final String appName;
    private long size;

    public BoostAppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
