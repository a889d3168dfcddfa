/*
 * Static helpers that open this app's screens and outside apps. Most build an explicit or implicit
 * Intent, add FLAG_ACTIVITY_NEW_TASK so that a non-Activity Context can start it, and pass it to
 * startActivitySafely, which turns any launch exception into a false result. The navigate* methods
 * go through ArouterNavigator instead, with a path string and typed extras. The browser and mail
 * helpers first ask PackageManager whether any app can take the Intent, and show a Toast instead
 * of launching when none can. Action names, extra keys and URI prefixes all come from
 * StringDecoder.decode at run time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

public class IntentLauncher {

    /**
     * Extra key shared by openJunkClean, openJunkCleanWithPath and openWithExtra. It is decoded
     * once, when the class is initialised, so every launch writes under the same key.
     */
    public static final String EXTRA_KEY = StringDecoder.decode("");


    public static boolean isRunning = false;


    public static void onInit(Context context) {

    }

    public static void onCreate(Context context) {

    }

    public static boolean isSupported(Context context) {
        return false;
    }

    /**
     * Builds the URI from a decoded prefix followed by this app's own package name. The result of
     * startActivitySafely is dropped, so callers can't tell whether the screen opened.
     */
    public static void openAppDetail(Context context) {
        final Uri packageURI = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""), packageURI);
        startActivitySafely(context, intent);
    }

    public static boolean isEnabled(Context context) {
        return false;
    }


    public static void reset() {

    }


    public static void onEvent(@NotNull Context context, @NotNull String event) {

    }

    /**
     * Starts the launchable activity of package pn in a new task. It returns quietly when context
     * is null, when the package isn't installed, or when the package has no activity that matches
     * the query.
     */
    public static void launchApp(Context context, String pn) {
        if (context == null) {
            return;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed;
            // catching it leaves packageInfo null, and the check below then returns.
            packageInfo = context.getPackageManager().getPackageInfo(pn , 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(packageInfo == null) {
            return ;
        } else {

            // setPackage limits queryIntentActivities to activities of that one package that match
            // the decoded action and category.
            Intent intent = new Intent(StringDecoder.decode(""), null);
            intent.addCategory(StringDecoder.decode(""));
            intent.setPackage(packageInfo.packageName);

            Iterator<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
            // Only the first result is used; an empty result list leaves resolveinfo null, and
            // nothing is started.
            ResolveInfo resolveinfo = resolveInfos.hasNext() ? resolveInfos.next() : null;

            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;

                // A new Intent aimed explicitly at the resolved package and class, so no second
                // resolution step can pick a different activity.
                Intent i = new Intent(StringDecoder.decode(""));

                i.addCategory(StringDecoder.decode(""));
                ComponentName cn = new ComponentName(packageName, className);
                i.setComponent(cn);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Called directly rather than through startActivitySafely, so any exception from
                // the launch reaches the caller.
                context.startActivity(i);

            }
        }
    }

    public static void onNotify(@NotNull Context context, @NotNull String event) {

    }

    public static void onPause(Context context) {

    }

    public static int counter = 0;

    public static void handleIntent(Intent intent) {

    }

    public static void prepare(Context context) {

    }

    public static void onStart(Context context) {

    }

    public static void onResult(boolean isCanceled, long maxMemory, long maxSize) {

    }

    /**
     * Returns startActivitySafely's result: true once the system accepted the launch of
     * AppManageActivity.
     */
    public static boolean openAppManager(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppManageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * Returns false for a null url, when no app can handle the link (after a Toast), or when the
     * launch throws; otherwise it returns true.
     */
    public static boolean openBrowser(Context context, String url) {
        if (url == null) {
            return false;
        }
        boolean isLaunchSuccess = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // MATCH_DEFAULT_ONLY keeps only activities that an implicit startActivity could
            // resolve to. An empty list means the launch would fail, so the user sees a Toast
            // instead.
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
                Toast.makeText(context, context.getString(R.string.feedback_no_brower_app_tips), Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
            try {
                isLaunchSuccess = startActivitySafely(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isLaunchSuccess;
    }

    public static boolean openCpuCooler(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewCpuCoolerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * Shared launch point for most helpers here. It returns true when startActivity returns
     * without throwing, and false after printing the stack trace of any Exception, such as
     * ActivityNotFoundException when nothing handles the Intent. True means only that the request
     * was accepted, not that the screen is showing.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void onResume(Context context) {

    }

    /**
     * The result page must read these same decoded keys with the same types: long, long, boolean,
     * int, String. navigation() is called without a Context, so none is passed in here.
     */
    public static void navigateToResult(boolean isCanceled, long maxMemory, long maxSize, int type, String fromEntrance) {
        ArouterNavigator.getInstance().build(StringDecoder.decode(""))
            .withLong(StringDecoder.decode(""), maxMemory)
            .withLong(StringDecoder.decode(""), maxSize)
            .withBoolean(StringDecoder.decode(""), isCanceled)
            .withInt(StringDecoder.decode(""), type)
            .withString(StringDecoder.decode(""), fromEntrance)
            .navigation();

    }

    public static void openDuplicatePhoto(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DuplicatePhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Implicit Intent carrying only a decoded action; whichever activity the system resolves for
     * it is started.
     */
    public static void openDefaultAction(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * A null context or url returns early. Otherwise a decoded prefix is put before url before
     * parsing, so callers pass only the part that follows that prefix.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || url == null)
            return;
        Uri uri = Uri.parse(StringDecoder.decode("") + url);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Sends three fixed booleans plus path and url as extras. openBasePage supplies path from
     * getBasePath.
     */
    public static void navigateToPage(String path, String url) {
        ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), false)
                .withBoolean(StringDecoder.decode(""), true)
                .withString(StringDecoder.decode(""), path)
                .withString(StringDecoder.decode(""), url)
                .navigation();

    }

    /**
     * Joins the cached value chosen by DebugConfig.isDebug() with a decoded suffix. If the cached
     * value is null, Java string concatenation makes the prefix the text "null".
     */
    public static String getBasePath(Context context) {
        String host = CommonUtil.getCachedToken(DebugConfig.isDebug());
        return host + StringDecoder.decode("");
    }

    /**
     * Passes functionId as an int extra to a decoded route.
     */
    public static void navigateWithId(Context context, int functionId) {
        ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), functionId)
                .navigation();

    }

    /**
     * from goes under EXTRA_KEY, together with a decoded boolean extra that is always true.
     */
    public static boolean openJunkClean(Context context, String from) {

        Intent intent = new Intent();
        intent.setClass(context, NewJunkCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY, from);
        intent.putExtra(StringDecoder.decode(""), true);
        return startActivitySafely(context, intent);
    }

    /**
     * path goes under the same EXTRA_KEY that openJunkClean uses for from, so NewJunkCleanActivity
     * receives both in one extra slot.
     */
    public static boolean openJunkCleanWithPath(Context context, String path) {

        Intent intent = new Intent();
        intent.setClass(context, NewJunkCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY, path);
        intent.putExtra(StringDecoder.decode(""), true);
        return startActivitySafely(context, intent);
    }

    public static boolean openWithExtra(Context context, String fromEntrance) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY, fromEntrance);
        return startActivitySafely(context, intent);
    }

    public static void onStop(Context context) {

    }

    public static void onClick(Context context) {

    }

    /**
     * Opens the same screen as openCpuCooler, but adds the flag to any existing ones and drops the
     * launch result.
     */
    public static void openCpuCoolerNew(Context context) {
        Intent intent = new Intent(context, NewCpuCoolerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Fills in a decoded action, a decoded data URI, the subject taken from feedback_mail_title
     * and the caller's content as the body.
     */
    public static void sendFeedbackMail(Context context, String content) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(StringDecoder.decode("")));
        intent.putExtra(StringDecoder.decode(""), context.getResources().getString(R.string.feedback_mail_title));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), content);
        // If no mail app matches, a Toast is shown and the method returns without trying to
        // launch.
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        startActivitySafely(context, intent);
    }

    /**
     * Same flow as sendFeedbackMail, but the body is the feedback_mail_content string resource
     * instead of caller text.
     */
    public static void sendFeedbackMailWithContent(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(StringDecoder.decode("")));
        intent.putExtra(StringDecoder.decode(""), context.getResources().getString(R.string.feedback_mail_title));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String content = context.getResources().getString(R.string.feedback_mail_content);
        intent.putExtra(StringDecoder.decode(""), content);
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        startActivitySafely(context, intent);
    }

    /**
     * Delegates entirely to FunctionEntrance; no Intent is built here.
     */
    public static void openAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    public static void openPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }

    /**
     * Opens the page at getBasePath's result, together with a decoded second argument.
     */
    public static void openBasePage(Context context ) {
        navigateToPage(getBasePath(context), StringDecoder.decode(""));
    }

    public static void openAntivirus(Context context) {
        Intent intent = new Intent(context, NewAntivirusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * withLong widens the int argument to long, so values outside the int range can't be passed
     * here.
     */
    public static void navigateWithLong(int longDate) {
        ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                .withLong(StringDecoder.decode(""), longDate)
                .navigation();

    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, unlike the other explicit launches, so the new
     * screen joins the calling Activity's task.
     */
    public static void openCleanDetail(Context context, int trashType) {
        Intent intent = new Intent(context, CleanDetailActivity.class);
        intent.putExtra(StringDecoder.decode(""), trashType);
        startActivitySafely(context, intent);
    }

    /**
     * Explicit launch of WechatCleanActivity in a new task; the result is dropped.
     */
    public static void openWechatClean(Context context) {
        Intent intent = new Intent(context, WechatCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static void onDestroy(Context context) {

    }

    public static void onRelease(Context context) {

    }


}
