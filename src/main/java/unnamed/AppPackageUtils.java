/*
 * Static helpers wrap PackageManager, ActivityManager and UsageStatsManager calls so callers can
 * read package metadata, inspect running processes, tasks and services, and open system screens.
 * Most lookups catch their own exceptions and return a fallback instead: an empty string, 0, null
 * or false. Several launchers, including openSystemSettings, openUriSafely, installApk,
 * openAppDetails and openDeviceSettings, start their intents through startActivitySafely, which
 * turns a failed start into a false result. getCurrentProcessName falls back to
 * getProcessNameByReflection, and hasRecentUsage depends on queryUsageStats2; the other methods
 * stand alone.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AppPackageUtils {
    private static long timestamp;

    /**
     * Returns the installed package's versionName, or "" when the lookup throws, for example for a
     * package that is not installed; a null context also ends in the catch because the call sits
     * inside the try.
     */
    public static String getVersionName(Context context, String pkgName) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(pkgName,
                    0).versionName;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Always returns an intent, but data and MIME type are attached only when the context is
     * non-null and the file exists and is a regular file; otherwise the intent carries only its
     * action and flags.
     */
    public static Intent getInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // setFlags replaces any flags, so this raw value is the intent's whole flag set.
        intent.setFlags(268435457);
        Uri uri = null;
        if (context != null && file.exists()) {
            if (file.isFile()) {
                String string = StringDecoder.decode("");
                if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                    // The authority is the package name plus a fixed suffix and must match a
                    // provider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, string);
            }
        }
        return intent;
    }

    /**
     * Returns null for a null context, otherwise a new list, possibly empty, of the package names
     * whose application flags lack the tested bit.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        List packages = context.getPackageManager().getInstalledPackages(0);
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator iterator = packages.iterator();
        // The loop ends only through the return once the iterator is exhausted.
        while (true) {
            if (!iterator.hasNext()) {
                return arrayList;
            }
            PackageInfo nextItem = (PackageInfo) iterator.next();
            // skip system apps
            if (((nextItem.applicationInfo.flags) & 1) != 0) continue;
            arrayList.add(nextItem.packageName);
        }
    }

    /**
     * Returns null if either argument is null; otherwise the icon loaded through the context's
     * PackageManager.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context != null) {
            if (applicationInfo != null) {
                return applicationInfo.loadIcon(context.getPackageManager());
            }
        }
        return null;
    }

    /**
     * A failed lookup, such as a package that is not installed, and an OutOfMemoryError while
     * decoding the icon both yield null; the second catch is needed because OutOfMemoryError is an
     * Error, not an Exception.
     */
    public static Drawable getAppIconFromPackage(Context context, String packageName) {
        if (context == null) return null;
        if (packageName == null) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns "" when either argument is null or the loaded label is null, otherwise the label as
     * a String.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String string = "";
        if (context != null) {
            if (applicationInfo != null) {
                CharSequence charSequence = applicationInfo.loadLabel(context.getPackageManager());
                if (charSequence != null) {
                    string = charSequence.toString();
                }
                return string;
            }
        }
        return string;
    }

    /**
     * Returns the icon resource id from the target package's ApplicationInfo, which is meaningful
     * only against that package's Resources, not the caller's; 0 means no icon or a failed lookup.
     */
    public static int getAppIconResId(Context context, String str) {
        if (context == null) return 0;
        if (str == null) return 0;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(str, 0);
            return applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (OutOfMemoryError e) {
            return 0;
        }
    }

    /**
     * Returns "" on any failure, including an unknown package or a null context, since every call
     * is inside the try.
     */
    public static String getAppLabel(Context context, String pkgName) {
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(pkgName,
                    0)).toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * Returns 0 when the package cannot be read, so callers cannot tell a failed lookup from a
     * real versionCode of 0.
     */
    public static int getVersionCode(Context context, String pkgName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(pkgName,
                    0).versionCode;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Null arguments, an unknown component (NameNotFoundException) and an OutOfMemoryError all
     * give null.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        if (context == null) return null;
        if (componentName == null) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Tries three sources in order and returns the first result: Application.getProcessName on API
     * 28 and above when it is non-empty, then the first line of a file whose path is built around
     * the current pid, then a pid match in ActivityManager's running process list.
     */
    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) return processName;
        }

        try {
            String pidPath = StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("");
            BufferedReader reader = new BufferedReader(new FileReader(new File(pidPath)));
            // readLine returns null for an empty file, so trim throws here; the catch absorbs it
            // and control falls through to the ActivityManager scan.
            String result = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            Iterator iterator = processes.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (process.pid == pid) {
                    return process.processName;
                }
            }
            // When the process list exists but holds no entry for this pid, the result is null and
            // the reflection path is not tried; reflection runs only when the list itself is null.
            return null;
        } else {
            return getProcessNameByReflection();
        }
    }

    /**
     * Loads a class by name without initializing it, calls one of its declared no-argument methods
     * statically with a null receiver, and keeps the result only if it is a String. Any Throwable,
     * such as a missing class or method or an access failure, leaves the result null.
     */
    public static String getProcessNameByReflection() {
        String process = null;
        try {
            Class<?> activityThread = Class.forName(StringDecoder.decode(""), false,
                    Application.class.getClassLoader());
            Method currentProcess = activityThread.getDeclaredMethod(StringDecoder.decode(""));
            currentProcess.setAccessible(true);
            Object invoke = currentProcess.invoke(null);
            if (invoke instanceof String) {
                process = (String) invoke;
            }
        } catch (Throwable ignored) {
        }
        return process;
    }

    /**
     * Returns null unless the storage state equals the expected value, compared
     * case-insensitively; otherwise it returns the external storage root as a path string.
     */
    public static String getExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        if (!state.equalsIgnoreCase(StringDecoder.decode(""))) {
            return null;
        }
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Returns null when either argument is null; getLaunchIntentForPackage can also return null
     * for a package with no launchable activity.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        if (packageName != null && context != null) {
            return context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        return null;
    }

    /**
     * The new-task flag lets this start from a non-Activity context, which otherwise throws
     * AndroidRuntimeException; startActivitySafely swallows any failure, so the caller gets no
     * feedback.
     */
    public static void openSystemSettings(Context context) {
        Intent settingsIntent = new Intent(StringDecoder.decode(""));
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, settingsIntent);
    }

    /**
     * Returns true only when startActivity returns without throwing; an ActivityNotFoundException
     * for an unhandled URI gives false.
     */
    public static boolean openUri(Context context, String nativeName) {
        if (nativeName == null) {
            return false;
        }
        Uri uri = Uri.parse(nativeName);
        if (uri == null) {
            return false;
        }
        Intent purchaseIntent = new Intent(StringDecoder.decode(""), uri);
        purchaseIntent.setFlags(268435456);
        try {
            context.startActivity(purchaseIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tries two URIs built from different prefixes plus str, reusing one Intent and replacing its
     * data with setData. The second URI is tried only if no activity resolves the first, and if
     * neither resolves, nothing is started.
     */
    public static void openUriSafely(Context context, String str) {
        Uri manageUri = Uri.parse(StringDecoder.decode("") + str);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(manageUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first means startActivitySafely is called only when some
        // activity can handle the intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
            return;
        }

        manageUri = Uri.parse(StringDecoder.decode("") + str);
        intent.setData(manageUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }
    }

    /**
     * If the permission is already granted, it opens a screen; otherwise it requests the
     * permission only when the context is an Activity, and the answer arrives in that Activity's
     * onRequestPermissionsResult with request code 1001. A non-Activity context without the
     * permission does nothing.
     */
    public static void checkOrRequestPermission(Context context) {
        String permission = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            Intent settingsIntent = new Intent(StringDecoder.decode(""));
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started directly rather than through startActivitySafely, so an
            // ActivityNotFoundException reaches the caller.
            context.startActivity(settingsIntent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1001);
            }
        }
    }

    /**
     * Starts from the application context, so the caller's Activity does not need to stay alive;
     * returns false when the start throws.
     */
    public static boolean installApk(Context context, File file) {
        Intent installIntent = getInstallIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), installIntent);
    }

    /**
     * Compares the fully qualified class name of the most recent task's top activity. An empty
     * task list, a null topActivity or any other exception gives false, and since API 21
     * getRunningTasks reports only the caller's own tasks.
     */
    public static boolean isTopActivity(Context context, String activityName) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
            return runningTaskInfo.topActivity.getClassName().equals(activityName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the other settings openers, this calls startActivity directly, so a missing handler
     * throws to the caller.
     */
    public static void openSettingsPage(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same two-step resolve-then-start fallback as openUriSafely, but both URIs end with this
     * app's own package name.
     */
    public static void openAppDetails(Context context) {
        Uri packageUri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(packageUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
            return;
        }
        packageUri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        intent.setData(packageUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }
    }

    /**
     * Failures are swallowed by startActivitySafely, so callers cannot tell whether the screen
     * opened.
     */
    public static void openDeviceSettings(Context context) {
        Intent devicePageIntent = new Intent(StringDecoder.decode(""));
        devicePageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, devicePageIntent);
    }

    /**
     * Uses an explicit component intent, so a non-empty query result means that exact activity
     * resolves on the device; null arguments and query exceptions give false.
     */
    public static boolean isActivityAvailable(Context context, ComponentName activityName) {
        if (context == null || activityName == null) return false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(activityName);
            List list = packageManager.queryIntentActivities(intent, 0);
            return list != null && !list.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any exception from the lookup, most often NameNotFoundException, leaves packageInfo null and
     * so returns false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null || pkgName == null) return false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * Finds the first running process whose name equals the package name, which is the app's
     * default process, so separately named processes never match. It returns whether that process
     * has foreground importance; no match, a missing service or any exception gives false.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (activityManager == null) return false;

            List processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                String packageName = context.getPackageName();
                Iterator iterator = processes.iterator();
                // The do-while(true) exits only through its two returns: a matching process or an
                // exhausted iterator.
                do {
                    if (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo =
                                (ActivityManager.RunningAppProcessInfo) iterator.next();
                        if (processInfo.processName.equals(packageName)) {
                            return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                        }
                    } else {
                        return false;
                    }
                } while (true);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True when at least one activity resolves the intent built from the fixed URI; a null context
     * is not caught and throws.
     */
    public static boolean canHandleDefaultUri(Context context) {
        Uri httpUri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), httpUri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Checks only the package of the most recent task's top activity; an empty task list, null
     * arguments or any exception give false.
     */
    public static boolean isTopAppPackage(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                return topActivity.getPackageName().equals(packageName);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Queries every activity matching the action and category across all packages, then scans
     * linearly for one belonging to packageName; entries with a null activityInfo or package name
     * are skipped.
     */
    public static boolean hasLauncherActivity(String packageName, Context context) {
        if (packageName != null && context != null) {
            Intent intent = new Intent();
            intent.addCategory(StringDecoder.decode(""));
            intent.setAction(StringDecoder.decode(""));
            PackageManager packageManager = context.getPackageManager();

            List result = packageManager.queryIntentActivities(intent, 0);
            if (result != null) {
                Iterator iterator = result.iterator();

                while (iterator.hasNext()) {
                    ResolveInfo info = (ResolveInfo) iterator.next();
                    ActivityInfo activityInfo = info.activityInfo;
                    if (activityInfo != null) {
                        String pkgName = activityInfo.packageName;
                        if (pkgName != null && pkgName.equals(packageName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Asks for yearly buckets from one year ago until now and returns true if any entry comes
     * back. A null list from a failed query gives false, as does the empty list queryUsageStats
     * returns when usage access has not been granted.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasRecentUsage(Context context) {
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        List<UsageStats> usageStats = queryUsageStats2(context, UsageStatsManager.INTERVAL_YEARLY,
                calendar.getTimeInMillis(), endTime);
        return usageStats != null && usageStats.size() > 0;
    }


    /**
     * The first argument only supplies the ActivityManager; the result is true when any running
     * app process has the given pid.
     */
    public static boolean isProcessRunning(Context processName, int processId) {
        ActivityManager activityManager = (ActivityManager) processName.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == processId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The request code comes back in the activity's onActivityResult; a failed start, such as
     * ActivityNotFoundException, returns false instead of throwing.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int code) {
        try {
            activity.startActivityForResult(intent, code);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks at most 100 running services for one whose component class name exactly equals input,
     * so input must be the fully qualified class name. Since API 26 getRunningServices lists only
     * the caller's own services.
     */
    public static boolean isServiceRunning(Context serviceClass, String input) {
        ActivityManager act = (ActivityManager) serviceClass.getApplicationContext().getSystemService(StringDecoder.decode(""));
        ArrayList<ActivityManager.RunningServiceInfo> runningServiceList = (ArrayList) act.getRunningServices(100);
        for (int i = 0; i < runningServiceList.size(); i++) {
            if (runningServiceList.get(i).service != null && runningServiceList.get(i).service.getClassName().toString().equals(input)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts pkgName2's launch intent from the given context; any exception thrown while building
     * or starting it returns false.
     */
    public static boolean launchApp(Context pkgName, String pkgName2) {
        try {
            PackageManager pm = pkgName.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(pkgName2);
            pkgName.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when getting the manager or running the query throws; otherwise it returns
     * whatever list queryUsageStats produced for the interval and time range.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUsageStats2(Context context, int interval, long beginTime, long endTime) {
        List<UsageStats> usageStatsList = null;
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            usageStatsList = usageStatsManager.queryUsageStats(
                    interval, beginTime, endTime);
        } catch (Exception ignored) {

        }
        return usageStatsList;
    }

    /**
     * True means startActivity returned without throwing, which shows the start was dispatched,
     * not that the target activity actually appeared.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
