package com.obraren.sceneadsdk.base.services;

/** Module service of the Support module. */
public interface ISupportService {
    /** Stands for the Support module when it is not bundled (it is not here). */
    class EmptyService implements ISupportService {
    }
}
