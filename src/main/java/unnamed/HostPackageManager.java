package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.jetbrains.annotations.NotNull;

/**
 * 返回宿主的包信息
 */
public class HostPackageManager extends PackageManagerDelegate {

    public final PackageManager systemPackageManager;
    public final HostPackageInfo hostInfo;
    public final Context context;

    public HostPackageManager(HostPackageInfo hostInfo, Context context) {
        super(hostInfo.delegate);
        this.hostInfo = hostInfo;
        this.context = context;
        this.systemPackageManager = context.getPackageManager();
    }

    @Override
    @NotNull
    public ApplicationInfo getApplicationInfo(@NotNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return delegate.getApplicationInfo(packageName, flags);
    }

    @NotNull
    @Override
    public CharSequence getApplicationLabel(ApplicationInfo info) {
        return context.getPackageName().equals(info.packageName)
                ? hostInfo.label
                : systemPackageManager.getApplicationLabel(info);
    }

    @Override
    public PackageInfo getPackageArchiveInfo(@NotNull String archiveFilePath, int flags) {
        return systemPackageManager.getPackageArchiveInfo(archiveFilePath, flags);
    }

    @Override
    public PackageInfo getPackageInfo(@NotNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PackageInfo hostPackageInfo = systemPackageManager
                .getPackageInfo(context.getPackageName(), flags);
        hostPackageInfo.packageName = hostInfo.packageName;
        hostPackageInfo.versionName = hostInfo.versionName;
        hostPackageInfo.versionCode = hostInfo.versionCode;
        hostPackageInfo.signatures = new Signature[]{
                hostInfo.signature
        };
        return hostPackageInfo;
    }
}
