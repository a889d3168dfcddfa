/*
 * Fetches a list of plugin descriptors for an ad id, downloads each one, then tidies the plugin
 * directory on disk against the downloads that succeeded. loadPlugins runs only in the process
 * whose name equals the package name. It reports statistics and calls fetchPluginList, whose
 * success hands the list to downloadPlugins. downloadPlugins starts one download per bean, and
 * each callback counts a shared latch down. A background task waits on that latch and then calls
 * finishLoad, which sets hasLoaded, hands stale or all plugin files to TempFileManager, sets
 * started once and posts the caller's runnable to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {

    private static PluginManager instance;

    /**
     * Keyed by plugin URL: markPending seeds false, a successful download sets true and a failed
     * one false. getDownloadStatus returns this same map, so callers see later updates.
     */
    private Map<String, Boolean> downloadStatus;

    private PluginListApi requester;

    private Context context;

    /**
     * Once true, finishLoad skips notifyPluginsReady; setStarted can reset it so a later load
     * reports again.
     */
    private boolean started;
    private boolean hasLoaded;
    /**
     * Ad id of the most recent loadPlugins call, reported by notifyPluginsReady.
     */
    private int scene;

    private PluginManager(Context context) {
        this.requester = new PluginListApi(context.getApplicationContext());
        this.downloadStatus = new HashMap<>();
        this.context = context;
        this.hasLoaded = false;
        this.started = false;
    }

    /**
     * Lazy singleton with a double null check; only the first caller's context is used, and later
     * contexts are ignored.
     */
    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    public Map<String, Boolean> getDownloadStatus() {
        return downloadStatus;
    }

    public void fetchPluginList(int adId, ResultCallback<List<PluginListBean>> callback) {
        requester.requestList(adId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is treated as an empty plugin list, which downloadPlugins then
                // handles by clearing the plugin directory.
                if (response == null) {
                    CallbackDispatcher.dispatchSuccess(callback, new ArrayList<PluginListBean>());
                    return;
                }

                try {
                    // The list arrives as a JSON array string under one key and is parsed by
                    // fastjson into beans; if the key is missing, the JSONException is only
                    // printed and neither callback method is called.
                    String array = response.getString(StringDecoder.decode(""));
                    List<PluginListBean> plugins = JSON.parseArray(array, PluginListBean.class);
                    CallbackDispatcher.dispatchSuccess(callback, plugins);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CallbackDispatcher.dispatchFailure(callback, error.getMessage());
            }
        });
    }

    public boolean isLoaded() {
        return hasLoaded;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void loadPlugins(final Context context, int adId, final Runnable runnable) {
        // Recorded before the process check, so a call from another process still changes the
        // reported scene.
        scene = adId;
        // 只有主进程可以加载插件
        boolean isMainProcess = isMainProcess(context);
        if (!isMainProcess) {
            return;
        }

        StatisticsReporter.reportBasicEvent(context);

        StatisticsReporter.reportDetailedEvent(context);

        fetchPluginList(adId, new ResultCallback<List<PluginListBean>>() {
            @Override
            public void onSuccess(List<PluginListBean> beans) {
                downloadPlugins(context, beans, runnable);
            }

            @Override
            public void onFail(String msg) {
                // On failure nothing else happens: hasLoaded stays false and the runnable is never
                // run.
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + msg);
            }
        });
    }

    /**
     * Seeding every URL with false before any download starts means the status map lists each
     * plugin even if its callback has not fired yet; beans sharing a URL share one entry.
     */
    private void markPending(List<PluginListBean> plugins) {
        if (plugins != null && plugins.size() > 0) {
            for (PluginListBean bean : plugins) {
                downloadStatus.put(bean.getUrl(), false);
            }
        }
    }

    private void downloadPlugins(Context context, List<PluginListBean> beans, Runnable runnable) {
        markPending(beans);
        final StringBuilder downloadLog = new StringBuilder();

        StatisticsReporter.reportPluginUrlsWithPrefix(context, beans);

        if (beans != null && beans.size() > 0) {
            StatisticsReporter.reportPluginList(context, beans);

            final List<String> successPaths = Collections.synchronizedList(new ArrayList<>());
            final List<String> failedPaths = Collections.synchronizedList(new ArrayList<>());
            // One count per bean, so every download must call exactly one callback method, or
            // onAllDownloaded waits forever. With three beans, two successes and one failure bring
            // the latch to zero.
            final CountDownLatch latch = new CountDownLatch(beans.size());
            final AtomicInteger errorCount = new AtomicInteger(0);
            // Each success overwrites this with its own flag, so the final value is the flag of
            // the last success to finish; with no successes it stays true.
            final AtomicBoolean isAllBackup = new AtomicBoolean(true);
            for (final PluginListBean bean : beans) {
                downloadLog.append(bean.getUrl()).append("\r\n");

                PluginFileManager.DownloadCallback callback = new PluginFileManager.DownloadCallback() {
                    @Override
                    public void onSuccess(String desKey, String filePath, boolean isBackup) {
                        isAllBackup.set(isBackup);
                        successPaths.add(filePath);
                        downloadStatus.put(bean.getUrl(), true);
                        File file = new File(filePath);
                        // The key is cached under the file name only, not the full path.
                        FileCacheStore.getInstance(context).putValue(file.getName(), desKey);
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
                        errorCount.incrementAndGet();
                        failedPaths.add(bean.getUrl());
                        downloadStatus.put(bean.getUrl(), false);
                        latch.countDown();
                        StatisticsReporter.reportEvent(context, errorMsg);
                    }
                };

                PluginFileManager.downloadPlugin(context, bean, callback);
            }

            // Waiting happens off the calling thread so latch.await does not block the thread that
            // delivered the plugin list.
            MainThreadRunner.runInBackground(() -> onAllDownloaded(latch, successPaths, errorCount, failedPaths, isAllBackup, runnable));
        } else {
            // With no beans, finishLoad gets null paths, which clears the plugin directory, and a
            // null runnable, so the caller's runnable is not run here.
            finishLoad(null, null, false, null);
        }

        // The log is built in the loop before any callback fires, so it lists the requested URLs
        // rather than the results; with no beans a fallback text is logged.
        String urls = downloadLog.toString();
        if (TextUtils.isEmpty(urls)) {
            urls = StringDecoder.decode("");
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + urls);
    }

    private void onAllDownloaded(CountDownLatch latch, List<String> paths, AtomicInteger errorCount, List<String> failedPaths, AtomicBoolean isAllBackup, Runnable runnable) {
        try {
            latch.await();

        } catch (InterruptedException e) {
            // An interrupt is only printed; finishLoad still runs with whatever results have been
            // collected so far.
            e.printStackTrace();
        }

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + paths.size() + StringDecoder.decode("") + errorCount.get() + StringDecoder.decode(""));
        finishLoad(paths, failedPaths, isAllBackup.get(), runnable);
    }

    private void finishLoad(List<String> paths, List<String> failedPaths, boolean isAllBackup, Runnable runnable) {
        StatisticsReporter.reportTwoLists(context, paths, failedPaths);
        if (paths != null && paths.size() > 0) {
            StatisticsReporter.reportUrlList(context, paths, isAllBackup);
        }

        // Set even when every download failed, so isLoaded means the load finished, not that it
        // succeeded.
        hasLoaded = true;

        // No successful paths means no plugin on disk is kept; otherwise only files not in the
        // success list are dropped.
        if (paths == null || paths.size() == 0) {
            clearPluginFiles();

        } else {
            deleteStalePlugins(paths);
        }

        // started is also set inside notifyPluginsReady; setting it here first keeps this block
        // from running again on a later load.
        if (!started) {
            started = true;
            notifyPluginsReady();
        }

        if (runnable != null) {
            // The runnable always runs on the UI thread, whatever thread the latch wait ran on.
            ThreadUtils.runInUIThread(runnable);
        }
    }

    private void notifyPluginsReady() {
        StatisticsReporter.reportSwitchStates(context, scene, getDownloadStatus());
        setStarted(true);
    }

    /**
     * Android names an app's default process after its package, so only that process matches.
     */
    private boolean isMainProcess(Context context) {
        String processName = SceneAdSdk.getCurrentProcessName(context);
        String packageName = context.getPackageName();
        return TextUtils.equals(processName, packageName);
    }

    private void clearPluginFiles() {
        // The directory comes from the requester's application context, not from the context
        // passed to loadPlugins.
        File pluginDir = new File(PluginFileManager.getAssetPluginDir(requester.getContext()));
        if (pluginDir.exists() && pluginDir.isDirectory()) {
            File[] files = pluginDir.listFiles();
            for (File file : files) {
                TempFileManager.getInstance().onFileReady(file);
            }
        }
    }

    private void deleteStalePlugins(List<String> paths) {
        // Pick out the plugin files that are not in the "paths" list.
        if (paths != null && paths.size() > 0) {
            // Assumes all successful paths share one directory and takes it from the first path.
            String path1 = paths.get(0);
            File firstFile = new File(path1);
            File pluginDir = firstFile.getParentFile();
            if (pluginDir.exists() && pluginDir.isDirectory()) {
                File[] files = pluginDir.listFiles(file -> {
                    String path = file.getAbsolutePath();
                    // A file counts as a plugin if it ends in either of two decoded suffixes, and
                    // is stale if it matches no successful path, compared ignoring case. For
                    // example, a directory holding a and b with paths listing only a marks b as
                    // stale, provided b has one of those suffixes.
                    boolean isApk = path.endsWith(StringDecoder.decode("")) || path.endsWith(StringDecoder.decode(""));
                    boolean isInList = false;
                    for (String path2 : paths) {
                        if (path.equalsIgnoreCase(path2)) {
                            isInList = true;
                            break;
                        }
                    }

                    if (!isInList && isApk) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + path);
                    }

                    return isApk && !isInList;
                });

                if (files != null && files.length > 0) {
                    for (File file : files) {
                        TempFileManager.getInstance().onFileReady(file);
                    }
                }
            }
        }
    }

}
