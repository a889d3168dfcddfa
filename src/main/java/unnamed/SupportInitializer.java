/*
 * Collects configuration data for the support service as a child ConfigNode. When the service
 * lookup yields the empty placeholder, it records only the key. Otherwise it adds the key paired
 * with a statically read value when one is found, then an item with the default suffix.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

public final class SupportInitializer extends ConfigNode {

    public SupportInitializer(ConfigNode parent) {
        super(parent);
    }

    @Override
    public void onCollect(Context context) {
        ISupportService supportService = (ISupportService) ModuleService.getService(ISupportService.class);
        if (supportService instanceof ISupportService.EmptyService) {
            addDataItem(getKey());
            return;
        }
        ConfigHolder.ConfigResult result = readStaticFields(StringDecoder.decode(""));
        if (result != null) {
            addDataPair(getKey(), result.value);
        }
        addItemWithSuffix(getDefaultSuffix());
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDefaultSuffix() {
        return StringDecoder.decode("");
    }
}
