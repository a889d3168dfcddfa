package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** Adds the SDK entrance and source of a page to its URL's query. */
public class AdPathUtils {
    public static String resolveUrl(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("activity_entrance", path.getActivityEntrance())
                .appendQueryParameter("activity_source", path.getActivitySource())
                .build().toString();
    }
}
