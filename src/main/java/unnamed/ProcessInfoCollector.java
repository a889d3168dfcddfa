/*
 * Builds a list of cleanable app entries, reading running processes below Android N and installed,
 * non-stopped packages from N onward. Both paths fill one AppProcessInfo per entry and pass it
 * through filterProcess, which drops system apps and ignored packages and reports each kept entry
 * to the callback through TaskScheduler. After either path, collectProcesses posts one final
 * callback with a null entry and a true flag to mark the end.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.data.AppProcessInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.Statm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProcessInfoCollector {

    /**
     * Returns the given info when it is non-system and not in the ignore list, otherwise null;
     * package names are compared case-insensitively.
     */
    private AppProcessInfo filterProcess(AppProcessInfo processInfo, List<String> ignorePackages, ProcessCallback processCallback, boolean needAllow) {
        AppProcessInfo appProcessInfo = null;
        if (!processInfo.isSystem) {
            final boolean[] canBeClean = {true};
            for (String pkg : ignorePackages) {
                if (pkg.equalsIgnoreCase(processInfo.packageName)) {
                    canBeClean[0] = false;
                    break;
                }
            }
            if (!canBeClean[0]) {
                return null;
            }
            // Reaching this line means canBeClean is true, so the entry is kept whatever needAllow
            // is.
            if (!needAllow || canBeClean[0]) {
                appProcessInfo = processInfo;
            }
            if (processCallback != null) {
                // Each kept entry is reported with a false flag, and the 100 ms sleep then blocks
                // the calling thread, so 20 kept apps add at least 2 seconds to the scan.
                TaskScheduler.execute(() -> processCallback.onProcess(processInfo, false));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return appProcessInfo;
    }

    private List<AppProcessInfo> collectInstalledApps(List<String> ignorePackages, ProcessCallback processCallback, boolean needAllowClean) {
        List<AppProcessInfo> appProcessInfos = new ArrayList<>();
        List<PackageInfo> packages;
        packages = Utils.getApp().getPackageManager().getInstalledPackages(0);
        Random random = new Random();
        for (PackageInfo info : packages) {
            // Packages flagged as stopped are skipped before any icon or label is loaded.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                continue;
            }
            AppProcessInfo appProcessInfo = new AppProcessInfo();
            appProcessInfo.processName = info.applicationInfo.processName;
            appProcessInfo.packageName = info.applicationInfo.packageName;
            appProcessInfo.uid = info.applicationInfo.uid;
            appProcessInfo.icon = info.applicationInfo.loadIcon(Utils.getApp().getPackageManager());
            appProcessInfo.appName = info.applicationInfo.loadLabel(Utils.getApp().getPackageManager()).toString();
            int appFlags = info.applicationInfo.flags;
            appProcessInfo.isSystem = (appFlags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Memory is not measured on this path: it is a random value from 10 to 39 MiB, e.g.
            // nextInt returning 5 gives 15 * 1024 * 1024 = 15728640 bytes.
            appProcessInfo.memory = (10 + random.nextInt(30)) * 1024 * 1024;
            AppProcessInfo appProcessInfo1 = filterProcess(appProcessInfo, ignorePackages, processCallback, needAllowClean);
            if (appProcessInfo1 != null) {
                appProcessInfos.add(appProcessInfo1);
            }
        }
        return appProcessInfos;
    }

    private List<AppProcessInfo> collectRunningProcesses(List<String> ignorePackages, ProcessCallback processCallback, boolean needAllowClean) {
        List<AppProcessInfo> appProcessInfos = new ArrayList<>();
        List<AndroidAppProcess> processList = ProcessProvider.getRunningProcesses();
        for (AndroidAppProcess process : processList) {
            AppProcessInfo appProcessInfo = new AppProcessInfo();
            appProcessInfo.processName = process.name;
            appProcessInfo.packageName = process.getPackageName();
            appProcessInfo.pid = process.pid;
            appProcessInfo.uid = process.uid;
            appProcessInfo.icon = AppUtils.getAppIcon(process.getPackageName());
            appProcessInfo.appName = AppUtils.getAppName(process.getPackageName());
            // If the package lookup or statm read throws, isSystem and memory stay unset, and the
            // entry still goes through filtering; a null PackageInfo likewise leaves isSystem
            // unset.
            try {
                PackageInfo info = process.getPackageInfo(Utils.getApp(), 0);
                if (info != null) {
                    appProcessInfo.isSystem = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                }
                Statm statm = process.statm();
                appProcessInfo.memory = statm.getResidentSetSize();
            } catch (PackageManager.NameNotFoundException | IOException e) {
                e.printStackTrace();
            }
            AppProcessInfo appProcessInfo1 = filterProcess(appProcessInfo, ignorePackages, processCallback, needAllowClean);
            if (appProcessInfo1 != null) {
                appProcessInfos.add(appProcessInfo1);
            }
        }
        return appProcessInfos;
    }

    public List<AppProcessInfo> collectProcesses(List<String> ignorePackages, ProcessCallback processCallback, boolean needAllowClean) {
        List<AppProcessInfo> appProcessInfos;
        // VERSION_CODES.N is API level 24, so API 23 and below take the running-process path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            appProcessInfos = collectRunningProcesses(ignorePackages, processCallback, needAllowClean);
        } else {
            appProcessInfos = collectInstalledApps(ignorePackages, processCallback, needAllowClean);
        }
        if (processCallback != null) {
            // The end signal is also run through TaskScheduler, so whether it arrives after the
            // per-entry callbacks depends on that scheduler's ordering.
            TaskScheduler.execute(() -> processCallback.onProcess(null, true));
        }
        return appProcessInfos;
    }
}
