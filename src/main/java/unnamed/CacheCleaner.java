/*
 * Finds cache-style directories under external storage, measures the files inside them, reports
 * results as Android Messages and deletes files on request. startClean posts a request to a
 * private HandlerThread, whose handler runs cleanPaths over the static candidate path list.
 * scanDirectory sorts matching subdirectories into nine sets by name, and scanAll then starts a
 * thread that runs the nine scan methods in order. Each scan stores per-file sizes in sizeCache
 * and a total in totalSizes, then notifies listeners. Deletes from requestDelete run on the same
 * worker thread, so scanning and deleting never overlap there.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.base.CommonApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton reached through getInstance; notifyListeners and unregisterHandler, called but not
 * declared here, are inherited from BaseCleaner.
 */
public class CacheCleaner extends BaseCleaner {

    /**
     * Static and append-only: each storage root found by addExternalStorageDirs adds two entries,
     * and the worker scans this list on every startClean.
     */
    private static ArrayList<String> cachePaths = new ArrayList<>();
    private static CacheCleaner instance = null;

    /**
     * Each typeNamesN list holds directory names routed into one set, typeNames1 to cacheDirs5
     * through typeNames9 to cacheDirs13; scanDirectory tests them in order, so a name in two lists
     * goes to the earlier one.
     */
    private static final List<String> typeNames1 = Arrays.asList(
            StringDecoder.decode(""));
    private static final List<String> typeNames2 = Arrays.asList(
            StringDecoder.decode(""));
    private static final List<String> typeNames3 = Arrays.asList(
            StringDecoder.decode(""));
    private static final List<String> typeNames4 = Arrays.asList(
            StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> typeNames5 = Arrays.asList(
            StringDecoder.decode(""));
    private static final List<String> typeNames6 = Arrays.asList(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""));
    private static final List<String> typeNames7 = Arrays.asList(
            StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> typeNames8 = Arrays.asList(
            StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> typeNames9 = Arrays.asList(
            StringDecoder.decode(""), StringDecoder.decode(""));

    /**
     * Written by scanDirectory on the worker thread and read by the scan thread from scanAll; set
     * semantics drop a directory found twice, and nothing clears these sets, so directories from
     * earlier runs stay.
     */
    private Set<String> cacheDirs5 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs6 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs7 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs8 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs9 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs10 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs11 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs12 = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> cacheDirs13 = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Category key to a map of absolute file path to byte length; each scan method replaces its
     * own category's map whole.
     */
    private ConcurrentHashMap<String, Map<String, Long>> sizeCache = new ConcurrentHashMap<>();
    /**
     * Category key to the sum of that category's map in sizeCache, kept in step by
     * updateTotalSize.
     */
    private ConcurrentHashMap<String, Long> totalSizes = new ConcurrentHashMap<>();
    /**
     * Filled by initKeywordMaps with one key each, mapping to a set of names.
     */
    private Map<String, Set<String>> dirNameMap1 = new HashMap<>();
    private Map<String, Set<String>> dirNameMap2 = new HashMap<>();
    private Map<String, Set<String>> dirNameMap3 = new HashMap<>();
    /**
     * startClean treats a non-empty queue as a run in progress and refuses to start another;
     * clearCaches empties it.
     */
    private ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();
    /**
     * 20 * 1000 milliseconds, so 20 seconds.
     */
    private long timeoutMillis = 20 * 1000;
    private TaskTracker taskTracker = new TaskTracker();
    private HandlerThread workerThread = new HandlerThread(StringDecoder.decode(""));
    private Handler workerHandler;

    private CacheCleaner() {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper());
        initKeywordMaps();
        // Runs once, because the singleton is built once and the method appends to the static
        // cachePaths.
        addExternalStorageDirs();
    }

    /**
     * Double-checked locking; the first call also starts the worker thread and probes storage, so
     * it does file I/O on the caller's thread.
     */
    public static CacheCleaner getInstance() {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared list itself, so changes made by a caller affect every later scan.
     */
    public static ArrayList getCachePaths() {
        return cachePaths;
    }

    public interface Keys {

        String keyFirst = StringDecoder.decode("");
        String keySecond = StringDecoder.decode("");
        String keyThird = StringDecoder.decode("");
    }

    /**
     * The primary external storage root is always added; when the lowercased manufacturer contains
     * a decoded marker, numbered directories are also probed. Two probes run, one appending the
     * number to base and one to prefix, and each keeps only the first directory found.
     */
    private void addExternalStorageDirs() {
        // base already ends with a separator, so the probe loop appends the number directly,
        // giving <root>/999, <root>/998 and so on.
        String base = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String prefix = StringDecoder.decode("");
        String Manufacturer = Build.MANUFACTURER;


        ArrayList<String> sdDirs = new ArrayList<>();  //储存SD卡路径的数组
        sdDirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Any exception during probing is swallowed, so the primary root still gets its candidate
        // paths below.
        try {

            if (!TextUtils.isEmpty(Manufacturer)) {
                if (Manufacturer.toLowerCase().contains(StringDecoder.decode(""))) {
                    StringBuffer tempSb = new StringBuffer();
                    int firstNum = 999;
                    // Counts down from 999 to 6 (i > 5), at most 994 checks, and breaks on the
                    // first directory, so the highest existing number wins; if both 42 and 17
                    // exist, only 42 is added.
                    for (int i = 999; i > 5; i--) {
                        // The buffer is emptied before each candidate so numbers do not pile onto
                        // the previous attempt.
                        if (tempSb.length() != 0) {
                            tempSb.delete(0, tempSb.length());
                        }
                        tempSb.append(base);
                        tempSb.append(i);
                        File fd = new File(tempSb.toString());
                        if (fd.isDirectory()) {
                            sdDirs.add(tempSb.toString());
                            break;
                        }

                    }
                    StringBuffer tempSb2 = new StringBuffer();
                    // Same 999-to-6 range, built on prefix instead of base; no separator is added,
                    // so the number is joined straight onto prefix.
                    for (int i = firstNum; i > 5; i--) {
                        if (tempSb2.length() != 0) {
                            tempSb2.delete(0, tempSb2.length());
                        }
                        tempSb2.append(prefix);
                        tempSb2.append(i);
                        File fd = new File(tempSb2.toString());
                        if (fd.isDirectory()) {
                            sdDirs.add(tempSb2.toString());
                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {

        }


        // Each root yields two candidate paths, so with two roots cachePaths ends up with four
        // entries.
        for (String item : sdDirs) {
            addCandidatePaths(item);
        }

    }

    /**
     * Each of the three maps receives a single key whose value is a set built from the listed
     * names.
     */
    private void initKeywordMaps() {
        String[] keys1 = {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        Set<String> set1 = new HashSet<String>(Arrays.asList(keys1));
        dirNameMap1.put(StringDecoder.decode(""), set1);

        String[] keys2 = {
                StringDecoder.decode("")
        };
        Set<String> set2 = new HashSet<String>(Arrays.asList(keys2));
        dirNameMap2.put(StringDecoder.decode(""), set2);

        String[] keys3 = {
                StringDecoder.decode("")};
        Set<String> set3 = new HashSet<String>(Arrays.asList(keys3));
        dirNameMap3.put(StringDecoder.decode(""), set3);
    }

    /**
     * Joins base and each decoded name with a separator, adding exactly two entries per call.
     */
    private void addCandidatePaths(String base) {
        cachePaths.add(base + File.separator + StringDecoder.decode(""));
        cachePaths.add(base + File.separator + StringDecoder.decode(""));
    }

    /**
     * Clears size results and the pending queue before a new directory walk, but leaves the
     * cacheDirs sets as they are.
     */
    private void clearCaches() {
        sizeCache.clear();
        totalSizes.clear();
        pendingQueue.clear();
    }

    /**
     * Clears sizeCache on the calling thread, then runs the nine scans one after another on a new
     * thread and returns at once. The order matters: scanCacheDirs13 runs last and sends the
     * closing message carrying all of sizeCache.
     */
    private void scanAll() {
        sizeCache.clear();
        new Thread() {
            @Override
            public void run() {
                scanCacheDirs5();
                scanCacheDirs6();
                scanCacheDirs7();
                scanCacheDirs8();
                scanCacheDirs9();
                scanCacheDirs10();
                scanCacheDirs11();
                scanCacheDirs12();
                scanCacheDirs13();
            }
        }.start();
    }

    /**
     * Sums every value; an empty map stores 0, and {a=100, b=250} stores 350 under key.
     */
    private void updateTotalSize(String key, Map<String, Long> sizeMap) {
        long total = 0;
        for (String pathString : sizeMap.keySet()) {
            total += sizeMap.get(pathString);
        }
        totalSizes.put(key, total);
    }

    /**
     * Compares only the last path segment, so "/x/ab/c.log" with prefix "ab" is dropped while
     * "/x/abc.log" is kept. It returns a new map, and a null or empty input yields an empty one.
     */
    private Map<String, Long> filterByNamePrefix(Map<String, Long> sizes, String prefix) {
        Map<String, Long> filtered = new HashMap<>();
        if (sizes == null || sizes.isEmpty()) {
            return filtered;
        }
        for (String pathString : sizes.keySet()) {
            String fileName = new File(pathString).getName();
            if (fileName.startsWith(prefix)) {
                filtered.put(pathString, sizes.get(pathString));
            }
        }
        return filtered;
    }


    /**
     * Matches the end of the whole path string, so suffix ".tmp" keeps "/a/b.tmp". Empty keys are
     * skipped, and a null or empty input yields an empty map.
     */
    private Map<String, Long> filterBySuffix(Map<String, Long> sizes, String suffix) {
        Map<String, Long> filtered = new HashMap<>();
        if (sizes == null || sizes.isEmpty()) {
            return filtered;
        }

        for (String pathString : sizes.keySet()) {
            if (TextUtils.isEmpty(pathString)) {
                continue;
            }
            if (pathString.endsWith(suffix)) {
                filtered.put(pathString, sizes.get(pathString));
            }
        }
        return filtered;
    }

    /**
     * Level starts at 0, and with maxDepth 2 only the root's children (level 0) and grandchildren
     * (level 1) are examined. A directory whose name matches a list is recorded and not entered,
     * an unmatched one is searched one level deeper, and plain files are ignored.
     */
    private void scanDirectory(String dirPath, int level, int maxDepth) {
        if (level >= maxDepth) {
            return;
        }

        File dir = new File(dirPath);
        // listFiles returns null for a path that is not a directory or cannot be read, so such
        // roots are skipped.
        if (!dir.exists() || dir.listFiles() == null) {
            return;
        }
        for (File subDir : dir.listFiles()) {
            if (subDir.isDirectory()) {
                if (typeNames1.contains(subDir.getName())) {
                    cacheDirs5.add(subDir.getAbsolutePath());
                } else if (typeNames2.contains(subDir.getName())) {
                    cacheDirs6.add(subDir.getAbsolutePath());
                } else if (typeNames3.contains(subDir.getName())) {
                    cacheDirs7.add(subDir.getAbsolutePath());
                } else if (typeNames4.contains(subDir.getName())) {
                    cacheDirs8.add(subDir.getAbsolutePath());
                } else if (typeNames5.contains(subDir.getName())) {
                    cacheDirs9.add(subDir.getAbsolutePath());
                } else if (typeNames6.contains(subDir.getName())) {
                    cacheDirs10.add(subDir.getAbsolutePath());
                } else if (typeNames7.contains(subDir.getName())) {
                    cacheDirs11.add(subDir.getAbsolutePath());
                } else if (typeNames8.contains(subDir.getName())) {
                    cacheDirs12.add(subDir.getAbsolutePath());
                } else if (typeNames9.contains(subDir.getName())) {
                    cacheDirs13.add(subDir.getAbsolutePath());
                } else {
                    scanDirectory(subDir.getAbsolutePath(), level + 1, maxDepth);
                }
            }
        }
    }

    /**
     * Each existing path triggers a cache reset, a what6 notice and a directory walk. Missing
     * paths are recorded as false; if none existed, or the list is empty, listeners get what5,
     * otherwise scanAll starts sizing.
     */
    private void cleanPaths(@NotNull ArrayList<String> paths) {
        HashMap<String, Boolean> statusMap = new HashMap<>(16);
        if (paths.size() > 0) {
            for (String path : paths) {
                if (new File(path).exists()) {
                    clearCaches();

                    Message msg = new Message();
                    msg.what = MessageCode.what6;
                    notifyListeners(msg);

                    // Depth 2 limits the walk to the root's children and grandchildren.
                    int maxDepth = 2;
                    scanDirectory(path, 0, maxDepth);
                } else {
                    statusMap.put(path, false);
                }
            }
        } else {
            notifyNothingToClean();
        }
        // statusMap holds only missing paths, so equal sizes mean no path existed.
        if (statusMap.size() == paths.size()) {
            notifyNothingToClean();
        } else {
            scanAll();
        }
    }

    /**
     * Single-path form of cleanPaths: an existing path is reset, walked and sized, and a missing
     * one sends what5.
     */
    private void cleanPath(String path) {
        if (new File(path).exists()) {
            clearCaches();

            Message msg = new Message();
            msg.what = MessageCode.what6;
            notifyListeners(msg);

            int maxDepth = 2;
            scanDirectory(path, 0, maxDepth);
            scanAll();
        } else {
            Message message = new Message();
            message.what = MessageCode.what5;
            notifyListeners(message);
        }
    }

    /**
     * Runs on the worker thread for what17. It sends what19 with the task id first, deletes each
     * plain file in msg.obj, which must be a List<String>, then sends what20 with the id and the
     * bytes counted. For example, files of 10 and 30 bytes report 40.
     */
    private void deleteFiles(Message msg) {
        if (msg == null) return;
        String taskId = null;
        Bundle data = msg.getData();
        if (data != null) {
            // With no bundle, taskId stays null and is still put into both notifications.
            taskId = data.getString(StringDecoder.decode(""));
        }
        Message msg3 = new Message();
        msg3.what = MessageCode.what19;
        Bundle data3 = new Bundle();
        data3.putString(StringDecoder.decode(""), taskId);
        msg3.setData(data3);
        notifyListeners(msg3);

        List<String> paths = (List<String>) msg.obj;
        long deletedSize = 0;

        for (String filePath : paths) {
            try {
                File file = new File(filePath);
                // Missing paths and directories are skipped, and their size is not counted.
                if (file.exists() && file.isFile()) {
                    long size = file.length();
                    file.delete();
                    deletedSize += size;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Message msg2 = new Message();
        msg2.what = MessageCode.what20;
        Bundle data2 = new Bundle();
        data2.putString(StringDecoder.decode(""), taskId);
        data2.putLong(StringDecoder.decode(""), deletedSize);
        msg2.setData(data2);
        notifyListeners(msg2);
    }

    /**
     * Walks files and directories recursively and skips files whose names start with a decoded
     * prefix. Each accepted file is added to fileList and announced with its own what16 message
     * carrying the absolute path.
     */
    private void collectFiles(File dir, ArrayList<File> fileList) {
        if (!dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            if (dir.getName().startsWith(StringDecoder.decode(""))) {
                return;
            } else {
                fileList.add(dir);
                Message msg = new Message();
                msg.what = MessageCode.what16;
                msg.obj = dir.getAbsolutePath();

                notifyListeners(msg);
            }
        } else {
            File[] children = dir.listFiles();
            // unreadable directories yield no listing
            if (children == null) {
                return;
            }
            for (File child : children) {
                collectFiles(child, fileList);
            }
        }
    }

    /**
     * what2 and what17 go to the worker handler, and the rest go to listeners; the names do not
     * follow the values, for example what18 is 70012.
     */
    private interface MessageCode {
        int what4 = 70002;
        int what9 = 70007;
        int what7 = 70005;
        int what8 = 70006;
        int what2 = 70001;
        int what5 = 70003;
        int what6 = 70004;
        int what10 = 70008;
        int what11 = 70009;
        int what12 = 70010;
        int what13 = 70011;
        int what15 = 70013;
        int what16 = 70014;
        int what17 = 70015;
        int what19 = 70016;
        int what20 = 70017;
        int what18 = 70012;
    }

    /**
     * Runs on workerThread's looper, so cleanPaths and deleteFiles run one at a time off the
     * caller's thread; other codes are ignored.
     */
    public class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.what2:
                    // Always scans the static cachePaths list, not a list given by the caller.
                    CacheCleaner.dispatchCleanPaths(CacheCleaner.this, CacheCleaner.getCachePaths());
                    break;
                case MessageCode.what17:
                    CacheCleaner.dispatchDelete(CacheCleaner.this, msg);
                    break;
            }
        }
    }

    /**
     * Forwards to the private deleteFiles on the given cleaner.
     */
    public static void dispatchDelete(CacheCleaner cleaner, Message msg) {
        cleaner.deleteFiles(msg);
    }

    /**
     * Forwards to the private cleanPaths; the raw list is treated as paths.
     */
    public static void dispatchCleanPaths(CacheCleaner cleaner, ArrayList paths) {
        cleaner.cleanPaths(paths);
    }

    /**
     * Sends what5 to listeners.
     */
    private void notifyNothingToClean() {
        Message msg2 = new Message();
        msg2.what = MessageCode.what5;
        notifyListeners(msg2);
    }

    /**
     * Queues the delete on the worker thread; the list is passed by reference in obj and read
     * later, so callers should leave it unchanged until what20 arrives.
     */
    public void requestDelete(List<String> paths, String taskId) {
        Message msg = new Message();
        msg.what = MessageCode.what17;
        msg.obj = paths;
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(""), taskId);
        msg.setData(data);
        workerHandler.sendMessage(msg);
    }

    /**
     * Adds every category total; while a scan is running it covers only the categories finished so
     * far.
     */
    public long getTotalSize() {
        long total = 0;
        for (String key : totalSizes.keySet()) {
            total += totalSizes.get(key);
        }
        return total;
    }

    /**
     * A category not yet scanned gives 0 rather than null.
     */
    public long getSizeOf(String classify) {
        return totalSizes.get(classify) == null ? 0 : totalSizes.get(classify);
    }

    /**
     * Returns the live map stored by the last scan, or null if that category has not been scanned.
     */
    public Map<String, Long> getSizesOf(String classify) {
        return sizeCache.get(classify);
    }

    public Map<String, Map<String, Long>> getAllSizes() {
        return sizeCache;
    }

    /**
     * classify must name a category already in sizeCache, or map is null and containsKey throws.
     * Lengths are read at call time, and File.length gives 0 for a file that no longer exists; the
     * total is recomputed, then what20 reports the summed bytes.
     */
    public void removeDeletedEntries(List<File> deletedFiles, String classify) {
        Map<String, Long> map = sizeCache.get(classify);
        long size = 0;
        for (File item : deletedFiles) {
            size += item.length();
            String path = item.getAbsolutePath();
            if (map.containsKey(path)) {
                map.remove(path);
            }
        }
        updateTotalSize(classify, map);

        Message msg1 = new Message();
        msg1.what = MessageCode.what20;
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        data.putLong(StringDecoder.decode(""), size);
        msg1.setData(data);
        notifyListeners(msg1);
    }

    /**
     * Sizes every file under the cacheDirs12 directories, stores the path-to-length map and its
     * total under a decoded key, and sends what18 with the map.
     */
    public void scanCacheDirs12() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs12) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        // Replaces any earlier map for this category, so files gone since the last scan drop out.
        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what18;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs6, announced with what8.
     */
    public void scanCacheDirs6() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs6) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);
        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what8;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs9, announced with what11.
     */
    public void scanCacheDirs9() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs9) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);

        Message msg1 = new Message();
        msg1.what = MessageCode.what11;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs8, announced with what10.
     */
    public void scanCacheDirs8() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs8) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what10;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs5, announced with what7; scanAll runs it first.
     */
    public void scanCacheDirs5() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs5) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what7;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs7, announced with what9.
     */
    public void scanCacheDirs7() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs7) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what9;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs10, announced with what12.
     */
    public void scanCacheDirs10() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs10) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what12;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs11, announced with what13.
     */
    public void scanCacheDirs11() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs11) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);
        Message msg1 = new Message();
        msg1.what = MessageCode.what13;
        msg1.obj = fileSizes;
        notifyListeners(msg1);
    }

    /**
     * Same steps for cacheDirs13, announced with what15, and then what4 carries the whole
     * sizeCache; since scanAll runs this last, what4 marks the end of a full scan.
     */
    public void scanCacheDirs13() {
        Map<String, Long> fileSizes = new ConcurrentHashMap<>();
        ArrayList<File> foundFiles = new ArrayList<>();
        for (String dir : cacheDirs13) {
            File directory = new File(dir);
            collectFiles(directory, foundFiles);
        }

        for (File file : foundFiles) {
            fileSizes.put(file.getAbsolutePath(), file.length());
        }

        sizeCache.put(StringDecoder.decode(""), fileSizes);

        updateTotalSize(StringDecoder.decode(""), fileSizes);

        Message msg1 = new Message();
        msg1.what = MessageCode.what15;
        msg1.obj = fileSizes;
        notifyListeners(msg1);

        Message msg2 = new Message();
        msg2.what = MessageCode.what4;
        msg2.obj = sizeCache;
        notifyListeners(msg2);
    }

    /**
     * Without permission it only shows a toast and still goes on. A non-empty pending queue makes
     * it send what6 instead of starting; otherwise what2 is posted to the worker.
     */
    public void startClean() {
        if (!PermissionUtil.hasPermission(CommonApp.getInstance().getContext())) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }
        if (!pendingQueue.isEmpty()) {

            Message msg = new Message();
            msg.what = MessageCode.what6;
            notifyListeners(msg);
        } else {
            workerHandler.sendEmptyMessage(MessageCode.what2);
        }
    }


    /**
     * Unregisters the given handler and drops every queued worker message, since a null token
     * matches all; the worker thread itself keeps running for the singleton.
     */
    public void release(Handler uiHandler) {
        unregisterHandler(uiHandler);
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
        }
    }
}
