// Stand-in for the plugin engine's host identity (its package was anonymised into `unnamed`): the package name,
// label, version and signature that a proxied plugin sees as its host's, and the real package manager.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class HostPackageInfo {
    public final Context context;
    public final PackageManager delegate;
    public final String packageName;
    public final String label;
    public final String versionName;
    public final int versionCode;
    public final Signature signature;

    public HostPackageInfo(Context context, String packageName, String label, String versionName, int versionCode,
                           Signature signature) {
        this.context = context;
        this.delegate = context.getPackageManager();
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.signature = signature;
    }
}
