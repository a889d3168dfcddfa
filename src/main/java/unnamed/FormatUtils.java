package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 格式化工具类
 */

public class FormatUtils {

    /**
     * 计算数组中最大数
     * 
     * @return 最大数
     */
    public static int maxOf(int[] array) {
        // 定义最大值存储变量maxValue的默认值为数组中第一个元素值
        int maxValue = array[0];
        // 循环遍历数组array
        for (int value : array) {
            // 比较并保持array中的最大元素
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    /**
     * 转化文件大小数值。
     *
     * 此方法使用BigDecimal计算并处理精度问题
     *
     * @param fileSize 单位：字节
     * @param scale    保留小数位数
     */
    public static String formatFileSize(double fileSize, int scale) {
        double KB = fileSize / 1024;
        if (KB < 1) {
            return fileSize + StringDecoder.decode("");
        }
        double MB = KB / 1024;
        if (MB < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(KB));
            return bd.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode("");
        }
        double GB = MB / 1024;
        if (GB < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(MB));
            return bd.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode("");
        }
        double TB = GB / 1024;
        if (TB < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(GB));
            return bd.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode("");
        }
        BigDecimal bd = new BigDecimal(TB);
        return bd.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode("");
    }

    /**
     * 格式化double类型数
     */
    public static String formatDouble(double num) {
        return String.format(StringDecoder.decode(""), num);
    }

    /**
     * 格式化数字
     */
    public static String formatDecimal(double num) {
        return String.format(StringDecoder.decode(""), num);
    }

    /**
     * 判断字符串是否由数字组成
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 辅助函数，用于格式化double类型的数字
     */
    public static String formatValue(double value) {
        return String.format(StringDecoder.decode(""), value);
    }

    /**
     * 辅助函数，用于将double值保留一位小数
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

}
