package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.EcpmInfo;

/** ARouter service of the tool library, found by ServiceRouter. */
public interface IEcpmService extends IProvider {
    EcpmInfo getEcpmInfo();

    boolean isEcpmEnabled();

    String getEcpmPlatform();

    String getEcpmAppId();

    boolean isEcpmReady();

    String getEcpmKey();

    String getEcpmVersion();
}
