package com.obraren.sceneadsdk.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.StringDecoder;

/** Opens the SDK's function pages: the user agreement and the privacy policy. */
public class FunctionEntrance {

    public static void launchAgreementPage(Context context) {
        openPage(context, StringDecoder.decode(""));
    }

    public static void launchPolicyPage(Context context) {
        openPage(context, StringDecoder.decode(""));
    }

    private static void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
