package unnamed;

import android.content.Context;

import com.obraren.tool.router.service.IStatisticsService;

/** The statistics servers and app id, read from the manifest's meta-data. */
public class StatisticsServiceImpl implements IStatisticsService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getServerUrl() {
        return ManifestMetaData.get("STAT_SERVER_URL");
    }

    @Override
    public String getDebugServerUrl() {
        return ManifestMetaData.get("STAT_DEBUG_SERVER_URL");
    }

    @Override
    public String getAppId() {
        return ManifestMetaData.get("STAT_APP_ID");
    }
}
