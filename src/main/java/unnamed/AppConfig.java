/*
 * Holds fixed build constants for a release build: debugging off, package name, build type, an
 * empty flavor, version name and version code.
 */
package unnamed;

public final class AppConfig {
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.zcy.rotateimageview";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
}
