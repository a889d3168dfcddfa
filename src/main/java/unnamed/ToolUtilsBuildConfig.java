/*
 * Fixed build constants for this module: a release build with DEBUG off, plus its application ID
 * and version values.
 */
package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ToolUtilsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool.utils";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 313;
  public static final String VERSION_NAME = "3.1.3";
}
