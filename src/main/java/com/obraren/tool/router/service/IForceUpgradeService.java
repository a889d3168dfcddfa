package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** ARouter service of the tool library that checks for a forced upgrade. */
public interface IForceUpgradeService extends IProvider {

    /** Chooses the activities the upgrade check may appear over. */
    interface ActivityFilter {
    }

    void setActivityFilter(Context context, ActivityFilter filter);

    void checkUpgrade();
}
