package com.lorvaria.cleaner.data;

import android.graphics.drawable.Drawable;

/** A process (or app) that a boost can stop: names, ids, icon, whether it is a system app, and its memory (bytes). */
public class AppProcessInfo {
    public String processName;
    public String packageName;
    public String appName;
    public Drawable icon;
    public int pid;
    public int uid;
    public boolean isSystem;
    public long memory;
}
