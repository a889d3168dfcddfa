package com.obraren.sceneadsdk.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obraren.sceneadsdk.support.functions.setting.SettingBean;

import unnamed.IntentLauncher;
import unnamed.StringDecoder;

/** Opens the SDK's function pages: the user agreement and the privacy policy. */
public class FunctionEntrance {

    public static void launchAgreementPage(Context context) {
        openPage(context, StringDecoder.decode(""));
    }

    public static void launchPolicyPage(Context context) {
        openPage(context, StringDecoder.decode(""));
    }

    /** The SDK's settings page: its privacy and security options are shown in the system settings of this app. */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The feedback page: a mail to the app's feedback address. */
    public static void launchUserFeedBackActivity(Activity activity) {
        IntentLauncher.sendFeedbackMailWithContent(activity);
    }

    private static void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
