/*
 * Turns raw byte counts and plain counts into display strings. formatFileSize picks a scale by
 * size range and returns the number and unit separately in a SizeResult. formatDecimal rounds up
 * to a given number of fraction digits, and formatCount switches to a value scaled by 10000 once a
 * count reaches 10000.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FileSizeUnitFormatter {

    public static SizeResult formatFileSize(long size){
        String f_size;
        String unit;
        // Ranges are checked from smallest up: below 1024 the raw value is used, and below 1048576
        // (1024*1024) the integer quotient by 1024, so 2047 gives "1". The two ranges under
        // 104857600 format a fractional value, and sizes of 1073741824 and above are divided by
        // 1073741824.
        if(size < 1024){
            f_size = String.valueOf(size);
            unit = StringDecoder.decode("");
        } else if(size < 1048576){
            f_size = String.valueOf(size/1024);
            unit = StringDecoder.decode("");
        } else if(size < 10485760){
            f_size = String.format(StringDecoder.decode(""),size/1048576.0);
            unit = StringDecoder.decode("");
        } else if(size < 104857600){
            f_size = String.format(StringDecoder.decode(""),size/1048576.0);
            unit = StringDecoder.decode("");
        } else if(size < 1073741824){
            // Dividing twice with integers truncates, e.g. 209715199 gives "199".
            f_size = String.valueOf(size/1024/1024);
            unit = StringDecoder.decode("");
        } else {
            f_size = String.format(StringDecoder.decode(""),size/1073741824.0);
            unit = StringDecoder.decode("");
        }
        return new SizeResult(f_size,unit);
    }

    /**
     * 格式化小数
     */
    public static String formatDecimal(double d, int digit) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
            decimalFormat.setMaximumFractionDigits(digit);
            decimalFormat.setGroupingSize(0);
            // RoundingMode.UP rounds away from zero, so 1.231 with digit 2 becomes 1.24.
            decimalFormat.setRoundingMode(RoundingMode.UP);
            return decimalFormat.format(d);
        } catch (Exception e) {
            return d + "";
        }
    }

    public static String formatCount(double count){
        String s ;
        if(count < 10000){
            s = String.format(StringDecoder.decode(""), count);
            // A formatted value ending in a fixed suffix is replaced by its whole-number part.
            if(s.endsWith(StringDecoder.decode(""))){
                s = String.valueOf((int)count);
            }
            s = String.format(StringDecoder.decode(""), s);
        } else{
            // Counts of 10000 or more are divided by 10000 before formatting, e.g. 25000 becomes
            // 2.5.
            double v = count / 10000;
            s = String.format(StringDecoder.decode(""), v);
            if(s.endsWith(StringDecoder.decode(""))){
                s = String.valueOf((int)v);
            }
            s = String.format(StringDecoder.decode(""), s);
        }
        return s;
    }

    public static class SizeResult{
        public String number;
        public String unit;
        public SizeResult(String number, String unit){
            this.number = number;
            this.unit = unit;
        }

        public String getNumber(){
            return number;
        }

        public String getUnit(){
            return unit;
        }

        @Override
        public String toString() {
            return number + unit;
        }
    }

}
