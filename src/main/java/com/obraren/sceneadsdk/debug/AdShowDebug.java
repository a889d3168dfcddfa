package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

/** Debug dialog: loads the ad of the position typed in and shows it once loaded; a failure is toasted. */
public class AdShowDebug {
    private final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        EditText position = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sdk_debug_ad)
                .setView(position)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> load(position.getText().toString()))
                .show();
    }

    private void load(String position) {
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker[0].show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                ToastUtils.showSingleToast(activity, msg);
            }
        });
        worker[0].load();
    }
}
