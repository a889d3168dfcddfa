package com.obraren.tool.router.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.KotlinUnit;
import unnamed.TriFunction;

/** ARouter service of the tool library's LA function. */
public interface ILAFunctionService extends IProvider {
    boolean isInitialized();

    void setLAEnabled(boolean enabled);

    void start(Application application, String str);

    void setIntentHandler(TriFunction<? super Context, ? super Intent, ? super String, KotlinUnit> callback);
}
