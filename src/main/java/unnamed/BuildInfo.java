/*
 * Compile-time build settings: a release build type with debug off, version code 1, a jar name and
 * a package-name string.
 */
package unnamed;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DEBUG = false;
    public static final String EMPTY_VALUE = "";
    public static final String JAR_NAME = "1.0.0.1.jar";
    public static final int VERSION_CODE = 1;
    public static final String VIVO_IDENTIFIER_PACKAGE = "com.vivo.identifier";
}
