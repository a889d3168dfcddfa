package com.lorvaria.base.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the account module. */
public interface IAccountService extends IProvider {
}
