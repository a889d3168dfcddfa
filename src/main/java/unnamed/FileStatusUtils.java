package unnamed;

import com.obraren.sceneadsdk.encode.EncodeUtils;

/** Ids of download tasks. */
public class FileStatusUtils {

    /** The id of the task that downloads url to path. */
    public static int getTaskId(String url, String path) {
        return EncodeUtils.OooO0o(url + path).hashCode();
    }
}
