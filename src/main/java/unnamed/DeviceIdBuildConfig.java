/*
 * Holds fixed constants for a release build with debugging off, plus the package name of a device
 * ID provider.
 */
package unnamed;

public final class DeviceIdBuildConfig {

    public static final String DEFAULT_EMPTY_VALUE = "";

    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;

    public static final String DEVICE_ID_PROVIDER_PACKAGE = "com.miui.deviceid";
}
