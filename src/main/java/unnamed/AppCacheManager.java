package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.lorvaria.cleaner.observer.AppCacheSizeObserver;
import com.lorvaria.cleaner.observer.IPackageDataObserver;
import com.lorvaria.cleaner.observer.IPackageStatsObserver;
import com.lorvaria.cleaner.observer.RemoveAppCacheObserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 缓存管理
 */

public class AppCacheManager {

    /** 是否需要兜底虚假方案 */
    private static volatile boolean fallbackNeeded = true;

    public static boolean setFallbackNeeded(boolean fallbackNeeded) {
        AppCacheManager.fallbackNeeded = fallbackNeeded;
        return fallbackNeeded;
    }

    /**
     * 回调接口，用于获取查询单个包名的缓存大小结果
     */
    public interface CacheCallback {

        /**
         * 当缓存扫描完成时调用，并包含单个应用的缓存大小结果。
         *
         * @param cacheInfo 单个应用的缓存大小
         * @param last      是否这是最后一个应用
         */
        void onResult(CacheInfo cacheInfo, boolean last);

        /**
         * 当整体缓存操作完成时调用，不需要结果
         */
        void onComplete();

    }

    /**
     * 一键清理全部缓存
     * 
     * @param context 上下文
     * @param callback 回调接口，用于获取查询单个包名的缓存大小结果
     */
    public static void trimAllCache(Context context, final CacheCallback callback) {
        final PackageManager pm = context.getPackageManager();
        try {
            Method getTotalData = PackageManager.class.getMethod(StringDecoder.decode(""),
                    long.class, IPackageDataObserver.class);
            getTotalData.invoke(pm, getTotalDataSize() - 1, new RemoveAppCacheObserver(new RemoveAppCacheObserver.Callback() {
                
                @Override
                public void onRemoveCompleted(String packageName, boolean succeeded) {
                    if (!succeeded && packageName == null) {
                        callback.onComplete();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete();
        }
    }

    /**
     * 清空指定包名的缓存
     * 
     * @param context 上下文
     * @param packageName 包名
     * @param callback 回调接口，用于获取查询单个包名的缓存大小结果
     */
    public static void clearAppCache(Context context, String packageName, final CacheCallback callback) {
        final PackageManager pm = context.getPackageManager();
        try {
            Method getTotalData = PackageManager.class.getMethod(StringDecoder.decode(""),
                    String.class, IPackageDataObserver.class);
            getTotalData.invoke(pm, packageName, new RemoveAppCacheObserver(new RemoveAppCacheObserver.Callback() {
                
                @Override
                public void onRemoveCompleted(String packageName, boolean succeeded) {
                    if (succeeded) {
                        callback.onComplete();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete();
        }
    }

    /**
     * 查询并设置缓存大小
     *
     * @param context   上下文
     * @param packageName 需要查询缓存大小的包名
     * @param callback    回调接口
     * @return 返回查询是否成功
     */
    public static boolean queryAppCacheSize(Context context, String packageName, CacheCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PackageManager pm = context.getPackageManager();
            try {
                Method getSize = PackageManager.class.getMethod(StringDecoder.decode(""),
                        String.class, IPackageStatsObserver.class);
                final AppCacheSizeObserver statsObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.Callback() {
                    @Override
                    public void onPackageStats(PackageStats pStats, boolean succeeded) {
                        CacheInfo cacheInfo = new CacheInfo();
                        cacheInfo.cacheSize = pStats.cacheSize;
                        cacheInfo.codeSize = pStats.codeSize;
                        cacheInfo.dataSize = pStats.dataSize;
                        cacheInfo.packageName = pStats.packageName;
                        callback.onResult(cacheInfo, succeeded);
                    }
                }, 1);
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    getSize.invoke(pm, packageInfo.packageName, statsObserver);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // 兼容8.0
            try {
                StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(StringDecoder.decode(""));
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        packageInfo.packageName, 0);
                StorageStats storageStats = statsManager.queryStatsForUid(
                        info.storageUuid, info.uid);
                CacheInfo cacheInfo = new CacheInfo();
                cacheInfo.cacheSize = storageStats.getCacheBytes();// 缓存大小
                cacheInfo.codeSize = storageStats.getAppBytes(); // 程序本身大小
                cacheInfo.dataSize = storageStats.getDataBytes(); // 用户数据大小
                cacheInfo.packageName = packageInfo.packageName;
                callback.onResult(cacheInfo, true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                CacheInfo cacheInfo = new CacheInfo();
                cacheInfo.cacheSize = 0;// 缓存大小
                cacheInfo.codeSize = 0; // 程序本身大小
                cacheInfo.dataSize = 0; // 用户数据大小
                cacheInfo.packageName = packageName;
                callback.onResult(cacheInfo, true);
                return true;
            }
        }

    }

    /**
     * 获得当前有的总的存储空间
     */
    private static long getTotalDataSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long totalDataSize = blockSize * totalBlocks;
        return totalDataSize;
    }

    /**
     * 查询所有应用的缓存大小
     *
     * @param context   上下文
     * @param callback    回调接口
     */
    public static void queryAllAppCacheSizes(Context context, final CacheCallback callback) {
        PackageManager pm = context.getPackageManager();
        try {
            Method getSize = PackageManager.class
                    .getMethod(StringDecoder.decode(""), String.class, IPackageStatsObserver.class);

            // 获取所有安装的包信息
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

            setFallbackNeeded(true);

            // 初始化一个 IPackageStatsObserver 实例
            final AppCacheSizeObserver statsObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.Callback() {
                @Override
                public void onPackageStats(PackageStats pStats, boolean succeeded) {
                    CacheInfo cacheInfo = new CacheInfo();
                    cacheInfo.cacheSize = pStats.cacheSize;
                    cacheInfo.codeSize = pStats.codeSize;
                    cacheInfo.dataSize = pStats.dataSize;
                    cacheInfo.packageName = pStats.packageName;

                    // 使用回调接口将结果返回
                    callback.onResult(cacheInfo, succeeded);

                    // 一旦得到结果就不需要兜底方法了
                    setFallbackNeeded(false);
                }
            }, packageInfos.size());

            // 遍历所有包信息并获取缓存大小
            for (PackageInfo packageInfo : packageInfos) {
                getSize.invoke(pm, packageInfo.packageName, statsObserver);
            }

            // 结果由系统异步返回，稍候再判断
            Thread.sleep(1000);
            // 如果需要兜底方法，则使用虚假数据生成缓存结果
            if (fallbackNeeded) {
                // 兜底方法
                generateFallbackCacheResults(context, callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // 兜底方法
            generateFallbackCacheResults(context, callback);
        }
    }

    /**
     * 生成兜底方案的缓存结果
     */
    private static void generateFallbackCacheResults(Context context, final CacheCallback callback) {

        Looper.prepare();
        final Handler handler = new Handler();

        // 总内存
        long memory = StorageSpaceUtils.getTotalStorageSize();

        ArrayList<AppInfo> mAppInfos = AppListProvider.getInstance(context)
                .getAppList(false, false, false, true);

        ArrayList<AppInfo> resultList = new ArrayList<>();
        ArrayList<AppInfo> list = mAppInfos;
        if (list != null && list.size() > 0) {
            for (AppInfo item : list) {
                if (!item.isSystemApp()) {
                    resultList.add(item);
                }
            }
        }

        // 总数
        final int count = resultList.size();

        // 整个回调时间在3300~4000ms之间
        final double itemTime = 3300 + Math.random() * 700;


        // 随机挑选延时应用个数
        final int randomCount = (int) (count * 0.2);

        if (randomCount < 1) {
            // 默认返回
            CacheInfo cacheInfo = new CacheInfo();
            cacheInfo.cacheSize = 0;// 缓存大小
            cacheInfo.codeSize = 0; // 程序本身大小
            cacheInfo.dataSize = 0; // 用户数据大小
            cacheInfo.packageName = "";
            handler.postDelayed(() -> callback.onResult(cacheInfo, true), (long) itemTime);
        } else {

            final Map<String, String> map = new HashMap<>();

            if (memory < 32d * 1024 * 1024 * 1024) {
                // 总内存小于32GB时，按总内存的比例生成大小

                for (int i = 0; i < randomCount; i++) {
                    // 随机返回一个应用
                    final AppInfo item = resultList.get(new Random().nextInt(count));

                    if (map.containsKey(item.getPackageName())) {
                        i--;
                    } else {
                        final CacheInfo cacheInfo = new CacheInfo();
                        // 占总内存的 0.0001 ~0.005之间
                        double size = memory * (0.0001 + Math.random() * 0.0049);

                        cacheInfo.cacheSize = (long) size;
                        cacheInfo.codeSize = (long) (size * 0.3);
                        cacheInfo.dataSize = (long) (size * 1.1);
                        cacheInfo.packageName = item.getPackageName();
                        map.put(item.getPackageName(), StringDecoder.decode(""));

                        final boolean last = randomCount - 1 == i;
                        handler.postDelayed(() -> callback.onResult(cacheInfo, last), (long) (itemTime / randomCount * i));
                    }
                }
            } else {
                // 总内存不小于32GB时，大小在5M~80M之间

                for (int i = 0; i < randomCount; i++) {
                    // 随机返回一个应用
                    final AppInfo item = resultList.get(new Random().nextInt(count));

                    if (map.containsKey(item.getPackageName())) {
                        i--;
                    } else {
                        final CacheInfo cacheInfo = new CacheInfo();
                        double size = 5 * 1024 * 1024 + Math.random() * (80 * 1024 * 1024 - 5 * 1024 * 1024);
                        LogReporter.log(StringDecoder.decode("") + size);

                        cacheInfo.cacheSize = (long) size;
                        cacheInfo.codeSize = (long) (size * 0.3);
                        cacheInfo.dataSize = (long) (size * 1.1);
                        cacheInfo.packageName = item.getPackageName();
                        map.put(item.getPackageName(), StringDecoder.decode(""));

                        final boolean last = randomCount - 1 == i;
                        handler.postDelayed(() -> callback.onResult(cacheInfo, last), (long) (itemTime / randomCount * i));
                    }
                }

            }

        }

        // 最后一个回调之后结束循环
        handler.postDelayed(Looper.myLooper()::quit, (long) itemTime);
        Looper.loop();

    }
}
