/*
 * Records JPush configuration for its ConfigNode parent. When the service lookup returns
 * EmptyService, onCollect adds only the key as an item. Otherwise it reads static fields, pairs
 * any result with the key, and always adds the default-suffix item.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ModuleService;

/**
 * 极光推送初始化信息。
 */
public final class JPushInitializer extends ConfigNode {

    public JPushInitializer(ConfigNode parent) {
        super(parent);
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDefaultSuffix() {
        return StringDecoder.decode("");
    }

    @Override
    public String getParentSuffix() {
        return StringDecoder.decode("");
    }

    @Override
    public void onCollect(Context context) {
        IJPushService service = (IJPushService) ModuleService.getService(IJPushService.class);
        if (service instanceof IJPushService.EmptyService) {
            addDataItem(getKey());
            return;
        }

        ConfigHolder.ConfigResult result = readStaticFields(StringDecoder.decode(""));
        if (result != null) {
            addDataPair(getKey(), result.value);
        }

        addItemWithSuffix(getDefaultSuffix());
    }
}
