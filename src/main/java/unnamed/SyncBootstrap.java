package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Keep-alive bootstrap's holder of the application context. */
public class SyncBootstrap {
    public static Context appContext = Utils.getApp();
}
