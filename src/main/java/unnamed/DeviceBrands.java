/*
 * Static checks of Build.MANUFACTURER and Build.BRAND against lowercase brand names, compared
 * case-insensitively, plus helpers that turn a hex string into bytes or text.
 */
package unnamed;

import android.os.Build;

/**
 * 设备品牌检测工具类：用于判断厂商品牌、数据格式转换
 */
public class DeviceBrands {
    private static final String TAG = "r84";

    public static final String BRAND_HUAWEI = "huawei";
    public static final String BRAND_VIVO = "vivo";
    public static final String HEX_CHARS = "0123456789ABCDEF";

    /**
     * Returns the character's position in HEX_CHARS, so '0' to '9' give 0 to 9 and 'A' to 'F' give
     * 10 to 15; any other character gives -1.
     */
    public static byte hexCharToByte(char c) {
        return (byte) HEX_CHARS.indexOf(c);
    }

    /**
     * Honor counts only when the manufacturer is huawei; isHuaweiNotHonor covers the other huawei
     * brands.
     */
    public static boolean isHonor() {
        return isHuawei() && Build.BRAND.equalsIgnoreCase(BRAND_HONOR);
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase(BRAND_HUAWEI);
    }

    public static boolean isHuaweiNotHonor() {
        return isHuawei() && !Build.BRAND.equalsIgnoreCase(BRAND_HONOR);
    }

    /**
     * && binds tighter than ||, so this is true on any vivo device regardless of version and on
     * oppo devices only from API 28.
     */
    public static boolean isVivoOrOppoAndroidP() {
        return isVivo() || isOppo() && Build.VERSION.SDK_INT >= 28;
    }

    public static final String BRAND_OPPO = "oppo";
    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase(BRAND_OPPO);
    }

    public static final String BRAND_MEIZU = "meizu";

    public static boolean isMeizu() {
        return Build.MANUFACTURER.equalsIgnoreCase(BRAND_MEIZU);
    }

    public static final String BRAND_LETV = "letv";
    public static final String BRAND_LG = "lg";
    public static final String BRAND_SONY = "sony";
    public static final String BRAND_ZTE = "zte";
    public static final String BRAND_LENOVO = "lenovo";
    public static final String BRAND_YULONG = "yulong";
    public static final String BRAND_XIAOMI = "xiaomi";
    public static final String BRAND_SAMSUNG = "samsung";
    public static final String BRAND_OTHER1 = "other1";

    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase(BRAND_VIVO);
    }

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equalsIgnoreCase(BRAND_XIAOMI);
    }

    /**
     * Null or empty input gives null. Uppercasing lets lowercase digits work, and each pair
     * becomes one byte with the high digit first, e.g. "4a" gives 4 << 4 | 10 = 74. An odd
     * trailing character is dropped because the length is halved by integer division.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        } else {
            hex = hex.toUpperCase();
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];

            for(int i = 0; i < length; ++i) {
                bytes[i] = (byte)(hexCharToByte(chars[i * 2]) << 4 | hexCharToByte(chars[i * 2 + 1]));
            }

            return bytes;
        }
    }
    /**
     * Bytes become text in the platform default charset; null input stays null.
     */
    public static String hexToString(String hex) {
        byte[] bytes = hexToBytes(hex);
        return bytes != null ? new String(bytes) : null;
    }
    public static final String BRAND_HONOR = "honor";
}
