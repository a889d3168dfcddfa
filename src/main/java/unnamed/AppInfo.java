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

    private long id;
    private String appName;
    private long versionCode;
    private String versionName;
    private long installTime;
    private long updateTime;
    private boolean enabled = true;
    private long statusTime;
    private boolean notificationEnabled = true;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }
}
