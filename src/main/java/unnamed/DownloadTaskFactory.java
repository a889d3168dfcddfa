package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

/** Makes the download job of one plugin file. */
public class DownloadTaskFactory {
    public static DownloadTask create(Context context, PluginListBean bean, String path) {
        return new PluginDownloadTask(context, bean, path);
    }
}
