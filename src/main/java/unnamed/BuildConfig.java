package unnamed;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String PACKAGE_NAME = "jp.wasabeef.recyclerview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "2.2.5";
  public static final int VERSION_CODE = 239;
}
