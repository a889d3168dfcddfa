// Stand-in for the KeepLive library's one-pixel activity (not served by any registry): a 1x1 window that the
// keep-alive library shows while the screen is off.
package com.fanjun.keeplive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

public class OnePixelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = 1;
        params.height = 1;
        getWindow().setAttributes(params);
    }
}
