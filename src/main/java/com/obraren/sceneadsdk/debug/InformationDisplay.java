package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import unnamed.ChannelReader;
import unnamed.DeviceInfo;

/** Debug-panel entry that shows what the SDK runs with: product id, channel, app version, Android ID, OAID. */
public class InformationDisplay {
    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, activity.getString(R.string.sdk_debug_information),
                () -> new AlertDialog.Builder(activity)
                        .setTitle(R.string.sdk_debug_information)
                        .setMessage(activity.getString(R.string.sdk_debug_information_text, SceneAdSdk.getPrdid(),
                                ChannelReader.getChannel(activity), DeviceInfo.getVersionName(activity),
                                Machine.getAndroidId(activity), SceneAdSdk.getMdidInfo().getOaid()))
                        .show());
    }
}
