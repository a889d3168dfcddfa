package unnamed;

/**
 * 一些编译信息。
 */
public final class StatisticsBuildInfo {

    /**
     * 是否debug打包的
     */
    public static final boolean debug = false;

    /**
     * build type
     */
    public static final String buildType = "release";

    /**
     * 打点程序包名
     */
    public static final String statisticsPackage = "com.obraren.tool.statistics";

    /**
     * 打包版本号
     */
    public static final int versionCode = 306;
    /**
     * 版本号名称
     */
    public static final String versionName = "3.0.6";
}
