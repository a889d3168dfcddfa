package com.obraren.sceneadsdk.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obraren.sceneadsdk.R;

import unnamed.AccountCancelManager;

/** Asks the user whether to go on with the account's cancellation: confirm or cancel ends the hint. */
public class LogoutHintActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LogoutHintActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_logout_hint);
        findViewById(R.id.scene_logout_confirm).setOnClickListener(v -> close(true));
        findViewById(R.id.scene_logout_cancel).setOnClickListener(v -> close(false));
    }

    private void close(boolean cancel) {
        AccountCancelManager.getInstance().finishCancelHint(cancel);
        finish();
    }
}
