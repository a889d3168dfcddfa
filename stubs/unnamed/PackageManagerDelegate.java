// Stand-in for the plugin engine's package-manager wrapper (its package was anonymised into `unnamed`): it hands
// each query the proxied plugin makes to the real package manager; subclasses change the answers.
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageManagerDelegate {
    protected final PackageManager delegate;

    public PackageManagerDelegate(PackageManager delegate) {
        this.delegate = delegate;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return delegate.getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(ApplicationInfo info) {
        return delegate.getApplicationLabel(info);
    }

    public PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
        return delegate.getPackageArchiveInfo(archiveFilePath, flags);
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return delegate.getPackageInfo(packageName, flags);
    }
}
