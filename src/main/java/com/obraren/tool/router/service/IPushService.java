package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the tool library, found by ServiceRouter. */
public interface IPushService extends IProvider {
}
