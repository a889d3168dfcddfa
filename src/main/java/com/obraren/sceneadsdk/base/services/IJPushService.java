package com.obraren.sceneadsdk.base.services;

/** Module service of the JPush module. */
public interface IJPushService {
    /** Stands for the JPush module when it is not bundled (it is not here). */
    class EmptyService implements IJPushService {
    }
}
