/*
 * Static entry points that forward to support and Tuia services looked up through ModuleService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

public class SceneAdLauncher {

    public static void launchIdiomAnswer2(Context activity, @NonNull SceneAdPath sceneAdPath) {
        // The scene path travels as an Intent extra under a decoded key, not as a method argument.
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        ModuleService.getService(ISupportService.class).launchIdiomAnswer(activity, intent);
    }

    public static void launchTuia2(Context context, String url, int from, SceneAdPath sceneAdPath){
        // All arguments are passed through unchanged.
        ModuleService.getService(ITuiaAdService.class).launchTuia(context, url, from, sceneAdPath);
    }

}
