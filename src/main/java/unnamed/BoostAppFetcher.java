/*
 * Builds a list of BoostAppInfo entries, choosing the source by platform level. From API 23 it
 * walks the app list from AppListProvider. When usage access is granted and UsageStatsManager
 * reports any inactive packages, only those packages are kept. It caps the number considered at a
 * random count and gives each resolved entry a size from RandomUtils.randomValues. Below API 23 it
 * converts every running service instead. In both paths the callback receives the accumulated list
 * each time minCount more entries have resolved; the list is returned, or null when the source is
 * empty.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class BoostAppFetcher extends AppScannerBase {
    public BoostAppFetcher(Context ctx) {
        super(ctx);
    }

    @Override
    public ArrayList<BoostAppInfo> collectBoostApps(int minCount, BoostCallbacks.Listener callback) {
        ArrayList<BoostAppInfo> collectedList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the fourth flag is true; AppListProvider defines what the flags mean.
            ArrayList<AppInfo> appList = AppListProvider.getInstance(context).getAppList(false, false, false, true);
            if (appList == null || appList.isEmpty()) {
                return null;
            }
            int maxCount = 0;
            HashMap<String, String> inactivePackages = new HashMap<>();
            if (UsagePermissionChecker.hasUsagePermission(context)) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
                long currentTime = System.currentTimeMillis();
                // The query window covers the last 8000 ms, eight seconds before now, using daily
                // buckets.
                List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, currentTime - (8000), currentTime);
                if (statsList != null) {
                    for (UsageStats stats : statsList) {
                        // The map serves as a set keyed by package name.
                        if (usageStatsManager.isAppInactive(stats.getPackageName())) {
                            inactivePackages.put(stats.getPackageName(), stats.getPackageName());
                        }
                    }
                }
            }
            int appsCount = appList.size();
            Random rnd = new Random();
            int intervals;
            // Random cap by list size: nextInt(4) gives 0 to 3, so under 30 apps the cap is 2 to
            // 5, from 30 to 99 it is 4 to 11, and at 100 or more it is 6 to 17.
            if (appsCount < 30) {
                intervals = 2 + rnd.nextInt(4);
            } else if (appsCount < 100) {
                intervals = 4 + rnd.nextInt(8);
            } else {
                intervals = 6 + rnd.nextInt(12);
            }
            int valid = 0;
            // One value for each slot the cap allows, read at index maxCount - 1.
            float[] arr = RandomUtils.randomValues(intervals);
            for (AppInfo app : appList) {
                if (app != null && !app.isExcluded()) {
                    // An empty map means no usage access or no inactive app, and then every
                    // non-excluded app is eligible.
                    if (!inactivePackages.isEmpty()) {
                        if (!inactivePackages.containsKey(app.getPackageName())) {
                            continue;
                        }
                    }
                    // maxCount counts eligible apps, including ones the resolver rejects. With
                    // intervals 5, for example, the sixth eligible app ends the loop, so at most
                    // five entries are added.
                    ++maxCount;
                    if (maxCount > intervals) {
                        break;
                    }
                    try {
                        BoostAppInfo boostApp = BoostAppResolver.fromAppInfo(context, app);
                        if (boostApp != null) {
                            // maxCount is at most intervals here, so the index stays inside arr;
                            // the float is truncated to long.
                            boostApp.setSize(((long) arr[maxCount - 1]));
                            addBoostApp(boostApp, collectedList);
                            ++valid;
                        }
                        // report each full batch of minCount apps, then count the next batch
                        if (minCount > 0 && valid >= minCount) {
                            if (callback != null) {
                                callback.onAppsCollected(collectedList);
                            }
                            valid = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // On this path services are neither capped nor given a size.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (services == null || services.isEmpty()) {
                return null;
            }
            int validApps = 0;
            for (ActivityManager.RunningServiceInfo service : services) {
                try {
                    BoostAppInfo boostApp = BoostAppResolver.fromRunningService(context, service);
                    if (boostApp != null) {
                        addBoostApp(boostApp, collectedList);
                        ++validApps;
                    }
                    // report each full batch of minCount apps, then count the next batch
                    if (minCount > 0 && validApps >= minCount) {
                        if (callback != null) {
                            callback.onAppsCollected(collectedList);
                        }
                        validApps = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return collectedList;
    }

    @Override
    public boolean isAppRunning(BoostAppInfo appInfo) {
        if (context == null) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.isEmpty()) return false;
        for (ActivityManager.RunningServiceInfo srv : services) {
            if (srv.service != null && srv.service.getPackageName() != null) {
                if (srv.service.getPackageName().equals(appInfo.getPackageName())) return true;
            }
        }
        return false;
    }
}
