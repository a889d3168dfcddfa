/*
 * Static Android helpers built on PackageManager, ActivityManager and process information. They
 * look up app metadata, work out the current and declared process names, find launcher and top
 * activities, start activities, and hide this app's task from recents. No state is kept.
 * isMainProcess compares getProcessName with getCurrentProcessName, which first tries a file read
 * and then reflection. viewUriWithType goes through startActivitySafely, and
 * excludeTaskFromRecentsUnlessListed uses matchesAnyClassName. Most methods catch exceptions and
 * return null, 0, "" or false instead of throwing.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessTaskUtils {

    /**
     * Returns the class name of the first activity in this app's own package that answers the
     * decoded action and category. It returns null when the package info cannot be read or when no
     * activity resolves.
     */
    public static String getLauncherActivityName(Context context) {
        String launcherActivityName = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return launcherActivityName;
        }
        Intent launchIntent = new Intent(StringDecoder.decode(""), null);
        launchIntent.addCategory(StringDecoder.decode(""));
        // Setting the package limits the query to this app, so activities from other installed
        // apps are not returned.
        launchIntent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(launchIntent, 0);

        // Only the first match is used. If several activities qualify, the one chosen follows the
        // order PackageManager returns.
        ResolveInfo resolveInfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();

        if (resolveInfo != null) {
            String pkgName = resolveInfo.activityInfo.packageName;
            launcherActivityName = resolveInfo.activityInfo.name;
        }
        return launcherActivityName;
    }

    /**
     * Returns true when className equals a listed class's name or contains it. For example,
     * "a.b.MainActivity" matches a listed class "a.b.Main".
     */
    private static boolean matchesAnyClassName(String className, List<Class<?>> clsList) {
        for (Class<?> cls : clsList) {
            if (className.equals(cls.getName()) || className.contains(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param context     Context
     * @param packageName Application PackageName
     * @return Drawable
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // Returns null for a null context or an empty package name, and also when the lookup or
        // icon load throws.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Drawable drawable = null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            drawable = appInfo.loadIcon(pm);
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     * @param context     Context
     * @param packageName Application PackageName
     * @return String
     */
    public static String getAppLabel(Context context, String packageName) {
        // Any failure, including a null context, an unknown package or a null label, is caught and
        // returns null.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = applicationInfo.loadLabel(packageManager);
            return label.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0 when the package cannot be found or the lookup throws.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Tries three sources in order. API 28+ uses Application.getProcessName() and returns at once.
     * Older systems read a file, then fall back to reflection if the file gives nothing. The
     * result is null only when every step fails.
     */
    public static String getCurrentProcessName() {
        String processName = null;
        try {
            // Android 9.0 及以上系统直接获取
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName();
            }
            // 从文件读取
            processName = readProcessNameFromFile();
            if (TextUtils.isEmpty(processName)) {
                // 通过反射获取
                processName = getProcessNameByReflection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 获取AppVersionName
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context, String packageName) {
        // Starts as "" so that a failed lookup returns an empty string rather than null.
        String appVersionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * 通过反射获取进程名
     */

    private static String getProcessNameByReflection() {
        // Loads a class by its decoded name without initializing it (the false argument), gets a
        // no-argument declared method, and invokes it statically (null receiver). Only a String
        // result is accepted; any Throwable gives null.
        String processName = null;
        try {
            Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    /**
     * 从文件读取进程名
     */

    private static String readProcessNameFromFile() {
        // Reads at most 256 bytes from a decoded file path and decodes them with a decoded charset
        // name. It returns null on an empty read or any error.
        FileInputStream fis = null;
        try {
            final String filePath = StringDecoder.decode("");
            fis = new FileInputStream(filePath);
            int len = 256;
            byte[] buffer = new byte[len];
            int count = 0;
            int b;
            // Reading stops at the first zero byte or at end of stream, because read() returns -1
            // there and the loop needs a value > 0. The read happens before the count check, so
            // once 256 bytes are stored one more byte is consumed but dropped.
            while ((b = fis.read()) > 0 && count < len) {
                buffer[count++] = (byte) b;
            }
            if (count <= 0) {
                return null;
            }
            return new String(buffer, 0, count, StringDecoder.decode(""));
        } catch (Throwable e) {
            return null;
        } finally {
            // Runs on every exit, including the early return and a failed read. fis stays null if
            // opening the file failed.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取进程名称
     *
     * @return
     */
    public static String getProcessName(Context context) {
        // Returns the process name declared for the application in its ApplicationInfo, not the
        // name of the process actually running. It returns "" for a null context or on error.
        if (context == null) {
            return "";
        }
        String processName = "";
        try {
            processName = context.getApplicationContext().getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    //获取顶层Activity
    public static String getTopActivityClassName(Context context) {

        // Asks for up to 10 running tasks and returns the top activity of the first one whose top
        // or base activity belongs to this package. If no task matches, subPos stays 0 and the
        // first task's top activity is returned. For example, with tasks [another app, this app]
        // the result comes from index 1. It returns null when the list is null or empty.
        ActivityManager activityManager =
                (ActivityManager) (context.getSystemService(StringDecoder.decode("")));
        List<ActivityManager.RunningTaskInfo> runningTask
                = activityManager.getRunningTasks(10);
        String myPackageName = context.getPackageName();
        String topClassName = null;
        if (runningTask != null && !runningTask.isEmpty()) {
            int count = runningTask.size();
            int subPos = 0;
            for (int i = 0; i < count; ++i) {
                ActivityManager.RunningTaskInfo taskInfo = runningTask.get(i);

                if (taskInfo.topActivity.getPackageName().equals(myPackageName)
                        || taskInfo.baseActivity.getPackageName().equals(myPackageName)
                ) {
                    subPos = i;
                    break;
                }
            }

            ActivityManager.RunningTaskInfo taskInfo = runningTask.get(subPos);
            ComponentName component = taskInfo.topActivity;
            topClassName = component.getClassName();
        }
        return topClassName;
    }

    public static void viewUriWithType(String uri, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        // The URI is the decoded prefix followed by the caller's string, paired with a decoded
        // MIME type.
        intent.setDataAndType(Uri.parse(StringDecoder.decode("") + uri), StringDecoder.decode(""));
        // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when startActivity is
        // called from a non-Activity context. A failed start is only logged by
        // startActivitySafely.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Returns false for a null context. It treats the process as main when the declared name is
     * empty or the current name cannot be found. Otherwise the names must match: declared "com.x"
     * against current "com.x:remote" gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            return true;
        }
        String currentProcessName = getCurrentProcessName();
        return TextUtils.isEmpty(currentProcessName) || processName.equals(currentProcessName);
    }

    /**
     * 判断App是否安装到手机上
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Installed means getPackageInfo returned without throwing. A null context or empty name
        // gives false without a lookup.
        boolean isInstalled = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;
            try {
                PackageManager pm = context.getPackageManager();
                packageInfo = pm.getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isInstalled = packageInfo != null;
        }
        return isInstalled;
    }

    /**
     * 启动应用
     *
     * @param packageName
     * @return 是否启动成功
     */
    public static boolean launchApp(Context mContext, String packageName) {
        // Returns true only if startActivity did not throw. Any exception, including one from a
        // missing launch intent, gives false.
        try {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 让当前应用不在最近任务列表显示（RecentActivity）
     *
     * @param context
     */
    public static void excludeFromRecents(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode("")); //获取应用程序管理器
            // getAppTasks needs API 21, hence the LOLLIPOP guard. Only the first of this app's
            // tasks is marked as excluded from recents.
            if (activityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (activityManager.getAppTasks() != null && activityManager.getAppTasks().size() > 0) {
                    //5.0引入的，获取当前应用的任务列表
                    activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 安全启动Activity
     *
     * @param context
     * @param intent
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Starts as true and turns false only when startActivity throws, so a caller can tell a
        // failed launch from a successful one.
        boolean isSuccess = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }


    /**
     * 将当前应用的task从最近任务列表中移除
     * 若task的根Activity在传入的Class集合中，则不移除
     *
     * @param context
     */
    public static void excludeTaskFromRecentsUnlessListed(Context context, List<Class<?>> clsList) {
        // Marks this app's first task as excluded from recents. It returns early when there is no
        // task or no task info. On API 23+ it skips the exclusion if the task's base activity
        // matches a class in clsList; below API 23 it always excludes, because there is no check.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode("")); //获取应用程序管理器
            if (activityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (activityManager.getAppTasks() == null || activityManager.getAppTasks().size() == 0
                        || activityManager.getAppTasks().get(0).getTaskInfo() == null) {
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 获取当前应用任务的根Activity
                    ComponentName baseActivity = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                    DebugLog.errorWithTag(StringDecoder.decode(""), StringDecoder.decode("") + baseActivity.getClassName());
                    // A null clsList counts as no match, so the task is excluded.
                    if (clsList != null && matchesAnyClassName(baseActivity.getClassName(), clsList)) {
                        DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                }
                DebugLog.errorWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                // Reached when the base activity is not listed, or on systems below API 23.
                activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
