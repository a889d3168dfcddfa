package com.lorvaria.base.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the app's main module. */
public interface IModuleService extends IProvider {
}
