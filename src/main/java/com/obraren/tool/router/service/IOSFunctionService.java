package com.obraren.tool.router.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the tool library's OS function. */
public interface IOSFunctionService extends IProvider {
    boolean isInitialized();

    void setEnabled(boolean enabled);

    void registerCallbacks(Application app);

    void setup(Application application, String str, String str2, String str3, boolean b, int i, String str4);
}
