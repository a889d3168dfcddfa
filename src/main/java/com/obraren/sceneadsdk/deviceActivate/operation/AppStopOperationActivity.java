package com.obraren.sceneadsdk.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import unnamed.AccountCancelManager;

/** Tells the user the app stopped operating, with the notice the server gave on device activation. */
public class AppStopOperationActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppStopOperationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_stop_operation);
        DeviceActivateBean bean = AccountCancelManager.getInstance().getActivateBean();
        if (bean != null) {
            ((TextView) findViewById(R.id.scene_notice_title)).setText(bean.noticeTitle);
            ((TextView) findViewById(R.id.scene_notice_content)).setText(bean.noticeContent);
        }
    }
}
