package com.obraren.sceneadsdk.base.services.function;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/** Umeng function of the SDK: wake-up through Umeng's channel. */
public interface FunctionUm {
    void setWakeupListener(FunctionWakeup.Listener listener);

    void registerWakeupListener();

    void wakeup(boolean enable);

    /** Used when no Umeng module is bundled: there is no channel to register with or switch. */
    class SimpleFunctionUmImpl implements FunctionUm {
        @Override
        public void setWakeupListener(FunctionWakeup.Listener listener) {
        }

        @Override
        public void registerWakeupListener() {
            LogUtils.logi(null, "no Umeng module: wake-up listener not registered");
        }

        @Override
        public void wakeup(boolean enable) {
            LogUtils.logi(null, "no Umeng module: wake-up not switched " + (enable ? "on" : "off"));
        }
    }
}
