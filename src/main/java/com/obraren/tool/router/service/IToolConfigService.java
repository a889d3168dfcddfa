package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the tool library that gives the product's config. */
public interface IToolConfigService extends IProvider {
    String getPrdId();

    String getDefaultChannel();

    boolean isDisableAndroidId();
}
