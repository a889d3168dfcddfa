package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDownloadListener;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import c.x.s.ig.InsideGuideInstallActivity;

/**
 * The inside guide: its config from the server, the guided app's APK download, and its steps (ScreenTask), which end
 * in the install prompt.
 */
public final class InsideGuideManager implements Response.Listener<AdConfig> {
    @SuppressLint("StaticFieldLeak")
    private static volatile InsideGuideManager instance;

    private final Context context;
    private final List<ScreenTask> tasks;
    private AdConfig guideConfig;
    private InsideGuideDownloadListener downloadListener;

    private InsideGuideManager(Context context) {
        this.context = context.getApplicationContext();
        tasks = Arrays.asList(new ScreenTaskStrategy(this), new ReadyCheckTask(this));
        for (ScreenTask task : tasks) {
            task.register(this.context);
        }
        new AdConfigController(this.context).fetchConfig(this);
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InsideGuideManager.class) {
                if (instance == null) {
                    instance = new InsideGuideManager(context);
                }
            }
        }
        return instance;
    }

    /** The parsed guide config, from AdConfigController. */
    @Override
    public void onResponse(AdConfig config) {
        guideConfig = config;
    }

    public AdConfig getGuideConfigValue() {
        return guideConfig;
    }

    /** How many of the app's activities are started. */
    public void setState(int startedActivities) {
        LogUtils.logd(ScreenTask.TAG, "started activities: " + startedActivities);
    }

    public List<InsideGuideDetail> guideList() {
        return guideConfig == null ? new ArrayList<>() : new ArrayList<>(guideConfig.items);
    }

    /** The first guided app that is not installed yet, or null. */
    public InsideGuideDetail check() {
        for (InsideGuideDetail detail : guideList()) {
            if (!AppUtils.isAppInstall(context, detail.getPackageName())) {
                return detail;
            }
        }
        return null;
    }

    public String getCurrentPackageName() {
        InsideGuideDetail detail = check();
        return detail == null ? null : detail.getPackageName();
    }

    public void setDownloadListener(InsideGuideDownloadListener listener) {
        downloadListener = listener;
    }

    private File apkFile(InsideGuideDetail detail) {
        return new File(context.getFilesDir(), "insideguide/" + detail.getPackageName() + ".apk");
    }

    /** Downloads the current guided app's APK; the listener hears how it ended. */
    public void download() {
        InsideGuideDetail detail = check();
        if (detail == null) {
            return;
        }
        DownloadEngine.getInstance().createTask(detail.getLink()).setPath(apkFile(detail).getPath()).setListener(new DownloadCallback() {
            @Override
            public void onProgress(DownloadEngineTask task, int downloadedBytes, int totalBytes) {
            }

            @Override
            public void onCompleted(DownloadEngineTask task) {
                if (downloadListener != null) {
                    downloadListener.onSuccess(detail);
                }
            }

            @Override
            public void onFailed(DownloadEngineTask task, Throwable e) {
                if (downloadListener != null) {
                    downloadListener.onFail(detail, e.getMessage());
                }
            }
        }).start();
    }

    public void install(String requestVersion) {
        LogUtils.logd(ScreenTask.TAG, "install " + requestVersion);
        showPrompt();
    }

    /** Shows the install prompt of the current guided app, once its APK is downloaded. */
    private void showPrompt() {
        InsideGuideDetail detail = check();
        if (detail != null && apkFile(detail).isFile()) {
            PrefsHelper.saveString(context, detail.getIcon());
            InsideGuideInstallActivity.guideInstallApp(context, apkFile(detail).getPath(), detail.getId());
        }
    }

    /** Reports that the user took up the guide to this app. */
    public void guideAttribution(InsideGuideDetail detail) {
        if (detail != null) {
            StatEventBuilder.create().withCategory(detail.getId()).withSourceName(detail.getPackageName()).report();
        }
    }

    public void trigger(ScreenTask from) {
        run(tasks.indexOf(from));
    }

    public void next(ScreenTask done) {
        run(tasks.indexOf(done) + 1);
    }

    /** Runs the step at this place if its condition holds on the config; past the last step, the prompt shows. */
    private void run(int index) {
        if (index == tasks.size()) {
            showPrompt();
        } else if (guideConfig != null && tasks.get(index).isConditionMet(guideConfig)) {
            tasks.get(index).execute();
        }
    }
}
