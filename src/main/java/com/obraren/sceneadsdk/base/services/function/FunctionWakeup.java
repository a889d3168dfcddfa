package com.obraren.sceneadsdk.base.services.function;

/** Wake-up function of the SDK: a channel through which another app can wake this one. */
public interface FunctionWakeup {
    interface Listener {
        void onWakeup();

        void wakeupOther();
    }
}
