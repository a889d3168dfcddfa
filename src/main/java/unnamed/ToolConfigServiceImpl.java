package unnamed;

import android.content.Context;

import com.obraren.tool.router.service.IToolConfigService;

/** The product's config for the tool library, read from the manifest's meta-data. */
public class ToolConfigServiceImpl implements IToolConfigService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return ManifestMetaData.get("PRD_ID");
    }

    @Override
    public String getDefaultChannel() {
        return ManifestMetaData.get("DEFAULT_CHANNEL");
    }

    @Override
    public boolean isDisableAndroidId() {
        return Boolean.parseBoolean(ManifestMetaData.get("DISABLE_ANDROID_ID"));
    }
}
