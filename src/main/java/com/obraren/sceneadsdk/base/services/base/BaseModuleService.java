package com.obraren.sceneadsdk.base.services.base;

import android.app.Application;

/** Base of a module service that ships apart from the SDK: ModuleService hands it the application when it makes it. */
public abstract class BaseModuleService {
    protected Application application;

    public void init(Application application) {
        this.application = application;
    }
}
