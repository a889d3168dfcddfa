/*
 * Adapts the inside-guide service interface onto a shared InsideGuideManager. init fetches the
 * manager for the application and registers activity lifecycle callbacks that keep a count of
 * started activities and pass it to the manager on each start and stop. Every other method
 * forwards to that manager. install first reports a stat event and records the request in the
 * guide config, then delegates. init must run before any other method, because guideManager stays
 * null until then.
 */
package c.x.s;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.services.IModuleInsideGuideService;
import com.obraren.sceneadsdk.base.services.base.BaseModuleService;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDownloadListener;

import java.util.List;

import unnamed.AdConfig;
import unnamed.InsideGuideManager;
import unnamed.StatEventBuilder;
import unnamed.StringDecoder;

public final class InsideGuideService extends BaseModuleService implements IModuleInsideGuideService {

    public static String TAG;

    /**
     * Assigned only in init; each interface method dereferences it, so calling one before init
     * throws NullPointerException.
     */
    private InsideGuideManager guideManager;

    @Override
    public void init(Application application) {
        super.init(application);
        guideManager = InsideGuideManager.getInstance(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // number of started activities, reported to the manager on every change
            private int activityCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Pre-increment, so the manager gets the count after this start, e.g. 1 when the
                // first activity starts.
                guideManager.setState(++activityCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement, so the manager receives 0 once the last started activity stops;
                // the count is reported on each stop, not only at zero.
                guideManager.setState(--activityCount);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    @Nullable
    public InsideGuideDetail check() {
        return guideManager.check();
    }

    @Override
    public void download() {
        guideManager.download();
    }

    @Override
    public void install(String requestVersion) {
        // The event is reported before anything is installed, with the requested version as
        // category and the manager's current package name as source.
        StatEventBuilder.create()
                .withPageName(StringDecoder.decode(""))
                .withCategory(requestVersion)
                .withSourceName(guideManager.getCurrentPackageName())
                .report();
        AdConfig guideConfig = guideManager.getGuideConfigValue();
        // The config can be null; the install is then still delegated, only without being
        // recorded.
        if (guideConfig != null) {
            guideConfig.recordInstall(requestVersion);
        }
        guideManager.install(requestVersion);
    }

    @Override
    public void guideAttribution(@Nullable InsideGuideDetail guideDetail) {
        guideManager.guideAttribution(guideDetail);
    }



    @Override
    @NonNull
    public List<InsideGuideDetail> guideList() {
        return guideManager.guideList();
    }

    @Override
    public void setDownloadListener(InsideGuideDownloadListener listener) {
        guideManager.setDownloadListener(listener);
    }


}
