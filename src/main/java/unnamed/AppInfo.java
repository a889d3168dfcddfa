package unnamed;

/**
 * An installed app in the notification-app list: its package name and whether the entry is invalid.
 */
public class AppInfo {
    private final String packageName;
    private final boolean invalid;

    public AppInfo(String packageName, boolean invalid) {
        this.packageName = packageName;
        this.invalid = invalid;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInvalid() {
        return invalid;
    }

    private boolean systemApp;

    public AppInfo(String packageName, boolean invalid, boolean systemApp) {
        this(packageName, invalid);
        this.systemApp = systemApp;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    /** Left out of boosts and cache scans: the same as an invalid entry. */
    public boolean isExcluded() {
        return invalid;
    }
}
