package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** App facts the notification needs: the launcher activity it opens and the app's icon for the status bar. */
public class EcpmManager {
    private static final EcpmManager INSTANCE = new EcpmManager();

    public static EcpmManager getInstance() {
        return INSTANCE;
    }

    public Class<?> getMainActivityClass() {
        Context context = Utils.getApp();
        String name = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .getComponent().getClassName();
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getSmallIconRes() {
        return Utils.getApp().getApplicationInfo().icon;
    }
}
