/*
 * Wraps a FunctionUm, loaded by class name with a built-in fallback, and registers itself as its
 * wakeup listener; wake-ups reach the parent only once and not on mob configs.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;

public final class WakeupChannel extends WakeupListener {
    private FunctionUm functionUm;

    public WakeupChannel() {
        try {
            // Any failure to find, instantiate or cast the class falls back to
            // SimpleFunctionUmImpl, so functionUm is set before the listener is registered.
            Class<?> functionUmImpl = Class.forName(StringDecoder.decode(""));

            functionUm = (FunctionUm) functionUmImpl.newInstance();
        } catch (Exception e) {
            functionUm = new FunctionUm.SimpleFunctionUmImpl();
        }

        functionUm.setWakeupListener(this);
    }

    public FunctionUm getFunctionUm() {
        return functionUm;
    }

    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public void onWakeup() {
        if (isWakeup()) {
            return;
        }
        //如果是mob渠道则跳过
        if (SdkContext.getInstance().getConfig().isMob()) {
            return;
        }
        super.onWakeup();
    }

    public void registerWakeupListener() {
        functionUm.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean isWake) {
        functionUm.wakeup(isWake);
        // Reports the wakeup only when a loaded implementation is in use, not the fallback.
        if (functionUm instanceof FunctionUm.SimpleFunctionUmImpl) {
            return;
        }
        reportWakeup(StringDecoder.decode(""), getType());
    }
}
