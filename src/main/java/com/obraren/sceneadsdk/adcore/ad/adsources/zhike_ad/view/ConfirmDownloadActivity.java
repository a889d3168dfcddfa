package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import unnamed.ZhikeAdDownloadManager;
import unnamed.StringDecoder;

/** Asks the user to confirm the download of the app an ad offers; yes starts it with its progress notification. */
public class ConfirmDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAdDownloadInfo info = (CommonAdDownloadInfo) getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (info == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(info.getAppName())
                .setPositiveButton(android.R.string.ok, (d, w) -> ZhikeAdDownloadManager.getInstance(this)
                        .startDownloadOrInstall(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), true))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
