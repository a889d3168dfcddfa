package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the tool library that gives the statistics servers and app id. */
public interface IStatisticsService extends IProvider {
    String getServerUrl();

    String getDebugServerUrl();

    String getAppId();
}
