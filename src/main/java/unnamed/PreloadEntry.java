/*
 * Turns a preload configuration into a flat list of download entries, ordered by ascending sort.
 * Each entry copies package name, download URL and app name from an item's launch parameter, plus
 * the item's sort, ad source id and id and the launch's type id. Lombok's @Data generates the
 * getters and setters that the factory method relies on.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * 预下载的实体
 *
 */
@Data
public class PreloadEntry {

    public static List<PreloadEntry> fromPreloadConfig(PreloadConfig preloadConfig) {

        List<PreloadEntry> preloadAppInfoList = new ArrayList<>();
        List<PreloadConfig.PreloadItem> preloadConfigList;
        // A null config or a null item list yields an empty mutable list, never null.
        if (preloadConfig == null || preloadConfig.getList() == null) {
            return preloadAppInfoList;
        }
        preloadConfigList = preloadConfig.getList();
        for (int i = 0; i < preloadConfigList.size(); i++) {
            PreloadConfig.PreloadItem preloadConfigListBean = preloadConfigList.get(i);
            PreloadConfig.Launch launch = preloadConfigListBean.getLaunch();
            // Items without a launch or a launch parameter are skipped, so the result can be
            // shorter than the config list.
            if (launch == null) {
                continue;
            }
            PreloadConfig.LaunchParam param = launch.getParam();
            if (param == null) {
                continue;
            }

            PreloadEntry appInfo = new PreloadEntry();
            appInfo.setPackageName(param.getPackageName());
            appInfo.setDownloadUrl(param.getDownloadUrl());
            appInfo.setAppName(param.getAppName());

            appInfo.setSort(preloadConfigListBean.getSort());
            appInfo.setAdSourceId(preloadConfigListBean.getAdSourceId());
            appInfo.setTypeId(launch.getTypeId());
            appInfo.setId(preloadConfigListBean.getId());

            preloadAppInfoList.add(appInfo);
        }

        // Sorts ascending: sorts 3, 1, 2 come out as 1, 2, 3. Collections.sort is stable, so
        // entries with equal sort keep their config order.
        Collections.sort(preloadAppInfoList, (p1, p2) -> p1.getSort() - p2.getSort());
        return preloadAppInfoList;
    }

    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    /**
     * 打开方式类型
     */
    private int typeId;
    private int sort;
}
