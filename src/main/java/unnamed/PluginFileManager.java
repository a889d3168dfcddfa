/*
 * Manages plugin files on disk: it picks a storage directory, copies bundled plugin assets into a
 * cache directory, downloads plugins, and hashes files to check them. Both directory getters
 * prefer the app's external Downloads files dir from getStorageDirs and fall back to the internal
 * files dir. copyAssetsAsync first prunes the cache with cleanOldFiles and then copies only the
 * assets that are missing. downloadPlugin reuses an existing file whose hash matches; otherwise it
 * downloads to a temporary-suffixed path, which normalizePath renames once the task reports
 * success. All state lives on disk, and the class has only static members and a private
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PluginFileManager {
    /**
     * Path and suffix fragments are decoded once at class load; ASSET_PLUGIN_DIR names both the
     * asset folder inside the APK and the download folder on disk.
     */
    private static final String ASSET_PLUGIN_DIR = StringDecoder.decode("");
    private static final String PLUGIN_CACHE_DIR = StringDecoder.decode("");
    /**
     * Appended to in-progress downloads and removed again by stripTempSuffix, so a finished plugin
     * file does not carry it.
     */
    private static final String TEMP_SUFFIX = StringDecoder.decode("");
    public static final String FILE_EXTENSION = StringDecoder.decode("");

    /**
     * Receives the outcome of downloadPlugin; downloaded is true only after a fresh download and
     * false when an existing file already matched the expected hash.
     */
    public interface DownloadCallback {
        void onFailure(String message);

        void onSuccess(String pluginId, String path, boolean downloaded);
    }

    private PluginFileManager() {
    }

    /**
     * Resolves the cache directory under the preferred storage root, creating it with mkdir, which
     * makes only the last level and whose result is ignored. If the directory is still unreadable,
     * the path switches to the internal files dir joined with ASSET_PLUGIN_DIR. Both
     * copyAssetsAsync and cleanOldFiles call it, so the checks and the log run on each call.
     */
    public static String getPluginCacheDir(Context context) {
        String assetDir = null;
        String[] dirs = getStorageDirs(context);
        if (!TextUtils.isEmpty(dirs[0])) {
            assetDir = dirs[0];
        } else {
            assetDir = dirs[1];
        }
        String internalType = File.separator;
        String cacheDir = assetDir + internalType + PLUGIN_CACHE_DIR;
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdir();
        }
        if (!file.canRead()) {
            cacheDir = dirs[1] + internalType + ASSET_PLUGIN_DIR;
            File fallbackFile = new File(cacheDir);
            if (!fallbackFile.exists()) {
                fallbackFile.mkdir();
            }
        }
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + cacheDir);
        return cacheDir;
    }

    /**
     * Has a side effect on disk: if the temp file exists, it is renamed; the string is not just
     * rewritten.
     */
    public static String normalizePath(String path) {
        return stripTempSuffix(path);
    }

    public static void copyAssets(Context context) {
        copyAssetsAsync(context, null);
    }

    /**
     * The work is handed to MainThreadRunner.runInBackground; in a secondary process it returns
     * before the try block, so nothing is copied and callback is not run.
     */
    public static void copyAssetsAsync(final Context context, final Runnable callback) {
        MainThreadRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (!PluginFileManager.isMainProcess(context)) {
                    return;
                }
                AssetManager assetManager = context.getAssets();
                int count;
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    String[] files = assetManager.list(PluginFileManager.ASSET_PLUGIN_DIR);
                    // Pruning runs before the null check, so a null or empty asset list empties
                    // the cache directory.
                    PluginFileManager.cleanOldFiles(context, files);
                    if (files != null) {
                        String baseCacheDir = PluginFileManager.getPluginCacheDir(context);
                        for (String filename : files) {
                            File targetFile = new File(baseCacheDir + File.separator + filename);
                            // Targets that already exist are skipped, so an asset whose content
                            // changed but whose name did not keeps its earlier copy.
                            if (!targetFile.exists()) {
                                targetFile.createNewFile();
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + targetFile.getAbsolutePath());
                                is = assetManager.open(PluginFileManager.ASSET_PLUGIN_DIR + File.separator + filename);
                                os = new FileOutputStream(targetFile);
                                // Copies in 1 KiB chunks; read returns -1 at end of stream, which
                                // ends the loop.
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    count = is.read(buffer);
                                    if (count == -1) {
                                        break;
                                    } else {
                                        os.write(buffer, 0, count);
                                    }
                                }
                                os.flush();
                            } else {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + targetFile.getAbsolutePath() + StringDecoder.decode(""));
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    PluginFileManager.closeQuietly(os);
                    PluginFileManager.closeQuietly(is);
                    // Because this is in finally, callback still reaches the UI thread through
                    // ThreadUtils.runInUIThread when copying failed.
                    if (callback != null) {
                        ThreadUtils.runInUIThread(callback);
                    }
                }
            }
        });
    }

    /**
     * Null-tolerant close used for every stream in this class; errors from close are printed,
     * never thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Derives the local name from the URL and checks that it stays inside the plugin dir. It skips
     * the download if an identical file already exists; otherwise it starts a DownloadTask that
     * writes to filePath plus TEMP_SUFFIX. callback may be null, and every outcome then simply
     * returns.
     */
    public static void downloadPlugin(final Context context, PluginListBean pluginInfo, final DownloadCallback callback) {
        String url = pluginInfo.getUrl();
        final String dstMD5 = pluginInfo.getMd5();
        final String pluginId = pluginInfo.getId();
        // 47 is the '/' character. With no slash, lastIndexOf gives -1, so the whole URL becomes
        // the name; a URL ending in '/' gives an empty name and fails here.
        String filename = url.substring(url.lastIndexOf(47) + 1);
        if (TextUtils.isEmpty(filename)) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(""));
                return;
            }
            return;
        }
        // Adds FILE_EXTENSION when the name lacks the decoded marker, or swaps that marker for
        // FILE_EXTENSION when the name ends with it.
        if (filename.indexOf(StringDecoder.decode("")) == -1) {
            filename = filename + FILE_EXTENSION;
        } else if (filename.endsWith(StringDecoder.decode(""))) {
            filename = filename.replace(StringDecoder.decode(""), FILE_EXTENSION);
        }
        final String pluginDir = getAssetPluginDir(context);
        final String filePath = pluginDir + File.separator + filename;
        File file = new File(filePath);
        // Compares canonical paths, so a name that resolves into a different folder fails here
        // before anything is deleted or written.
        if (!isDirectChild(pluginDir, file)) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(""));
            }
            return;
        }
        if (file.exists()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
            String fileMD5 = calculateMd5(file);
            // Hex digests are compared ignoring case; on a match the file is reported with
            // downloaded set to false, and no task is created.
            if (dstMD5.toLowerCase().equals(fileMD5.toLowerCase())) {
                if (callback != null) {
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
                    callback.onSuccess(pluginId, filePath, false);
                    return;
                }
                return;
            }
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
            // A file whose hash does not match is deleted so the download below replaces it.
            file.delete();
        }
        String tempPath = filePath + TEMP_SUFFIX;
        File tempFile = new File(tempPath);
        // A leftover temp file from an earlier attempt is removed before the task writes to the
        // same path.
        if (tempFile.exists() && tempFile.canWrite()) {
            tempFile.delete();
        }
        DownloadTask downloadTask = DownloadTaskFactory.create(context, pluginInfo, tempPath);
        downloadTask.setListener(new DownloadListener() {
            @Override
            public void onSuccess(String id, String downloadedPath) {
                // Renames the temp file to its final name before reporting; id comes from the
                // task's report, not from pluginId.
                String dstPath = PluginFileManager.normalizePath(downloadedPath);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + dstPath);
                if (callback != null) {
                    callback.onSuccess(id, dstPath, true);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + pluginInfo.getUrl());
        downloadTask.start();
    }

    /**
     * True only when the file's canonical parent equals the canonical dir; for example, dir/a.ext
     * passes and dir/sub/a.ext does not. A failure to canonicalize counts as false.
     */
    private static boolean isDirectChild(String dir, File file) {
        try {
            File base = new File(dir).getCanonicalFile();
            File parent = file.getCanonicalFile().getParentFile();
            return base.equals(parent);
        } catch (IOException e) {
            return false;
        }
    }

    // Drops the temporary suffix from a finished download by renaming the file
    private static String stripTempSuffix(String tempPath) {
        File tempFile = new File(tempPath);
        if (tempFile.exists() && tempFile.canWrite()) {
            File realFile = new File(tempPath.replace(TEMP_SUFFIX, ""));
            tempFile.renameTo(realFile);
            return realFile.getAbsolutePath();
        }
        // When the temp file is missing or not writable, its own path is returned, made absolute
        // but otherwise unchanged.
        return tempFile.getAbsolutePath();
    }

    // Deletes cached files whose names are no longer among the bundled asset files
    private static void cleanOldFiles(Context context, String[] newFiles) {
        String baseCacheDir = getPluginCacheDir(context);
        File baseFile = new File(baseCacheDir);
        // Runs only on an existing, writable, non-empty directory; otherwise nothing is deleted.
        if (baseFile.exists() && baseFile.isDirectory() && baseFile.canWrite() && baseFile.list().length > 0) {
            File[] oldFiles = baseFile.listFiles();
            if (newFiles == null || newFiles.length == 0) {
                for (File outFile : oldFiles) {
                    outFile.delete();
                }
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            List<File> liveFiles = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (File cacheFile : oldFiles) {
                // find stays true when no asset name matches, which marks the file for deletion,
                // so liveFiles holds the files to delete. A file with the decoded reserved name is
                // always kept. Example: cache {a, b} and assets {a} delete only b.
                boolean find = true;
                for (String newFileName : newFiles) {
                    if (StringDecoder.decode("").equals(cacheFile.getName()) || cacheFile.getName().equals(newFileName)) {
                        find = false;
                        break;
                    }
                }
                if (find) {
                    liveFiles.add(cacheFile);
                }
            }
            for (File file : liveFiles) {
                sb.append(file.getName()).append(StringDecoder.decode(""));
                file.delete();
            }
            if (liveFiles.size() > 0) {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + sb.toString());
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    /**
     * Streams the file through MessageDigest in 8 KiB blocks, using the algorithm named by the
     * decoded string, and returns lowercase hex. Any exception, including a missing file or an
     * unknown algorithm, is printed, and an empty string is returned.
     */
    public static String calculateMd5(File file) {
        InputStream is = null;
        try {
            byte[] buffer = new byte[8192];
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
            is = new FileInputStream(file);
            while (true) {
                int len = is.read(buffer);
                if (len == -1) {
                    break;
                }
                md.update(buffer, 0, len);
            }
            byte[] md5Bytes = md.digest();
            StringBuilder hex = new StringBuilder(md5Bytes.length * 2);
            for (byte b : md5Bytes) {
                // Masking with 255 turns a negative byte into 0–255, so byte -1 becomes "ff" and
                // not a sign-extended value. Values below 16 get a prefix first because
                // toHexString gives them a single digit.
                int i = b & 255;
                if (i < 16) {
                    hex.append(StringDecoder.decode(""));
                }
                hex.append(Integer.toHexString(i));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Same resolution and fallback as getPluginCacheDir, but under ASSET_PLUGIN_DIR;
     * downloadPlugin uses it as the download target.
     */
    public static String getAssetPluginDir(Context context) {
        String assetDir = null;
        String[] dirs = getStorageDirs(context);
        if (!TextUtils.isEmpty(dirs[0])) {
            assetDir = dirs[0];
        } else {
            assetDir = dirs[1];
        }
        String internalType = File.separator;
        String assetPluginDir = assetDir + internalType + ASSET_PLUGIN_DIR;
        File file = new File(assetPluginDir);
        if (!file.exists()) {
            file.mkdir();
        }
        if (!file.canRead()) {
            assetPluginDir = dirs[1] + internalType + ASSET_PLUGIN_DIR;
            File fallbackFile = new File(assetPluginDir);
            if (!fallbackFile.exists()) {
                fallbackFile.mkdir();
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + assetPluginDir);
        return assetPluginDir;
    }

    /**
     * Index 0 is the external Downloads files dir, or an empty string when getExternalFilesDir
     * returns null; index 1 is always the internal files dir.
     */
    public static String[] getStorageDirs(Context context) {
        String[] dirs = new String[2];
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            dirs[0] = "";
        } else {
            dirs[0] = externalFilesDir.getAbsolutePath();
        }
        dirs[1] = context.getFilesDir().getAbsolutePath();
        return dirs;
    }

    /**
     * Compares the current process name with the package name, which is the default name of an
     * app's main process.
     */
    public static boolean isMainProcess(Context context) {
        String procName = AppUtils.getCurProcessName(context);
        String mainProcName = context.getPackageName();
        return TextUtils.equals(procName, mainProcName);
    }
}
