/*
 * Static helpers whose debug and release checks return fixed values, and whose context accessor
 * returns SyncBootstrap.appContext.
 */
package unnamed;

import android.content.Context;

public class AppContextProvider {
    public static boolean isDebugMode(){
        return true;
    }
    public static boolean isReleaseBuild(){
        return false;
    }

    public static Context getAppContext(){
        return SyncBootstrap.appContext;
    }
}
