/*
 * Build constants for a release build with debugging switched off.
 */
package unnamed;

public final class ImageToolBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool.image";
  public static final String BUILD_TYPE = "release";
}
