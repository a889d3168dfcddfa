/*
 * Converts between byte arrays and hex digits, in lowercase by default. It also checks strings for
 * hex prefixes and formats chars or ints as four-digit escape strings.
 */
package unnamed;

/**
 * 16进制工具类
 */
public class HexUtils {

    /**
     * Lookup tables indexed by a nibble value from 0 to 15.
     */
    private static final char[] LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Character.digit with radix 16 accepts both upper- and lowercase letters. Any other char
     * gives -1 and throws, with the char and its position in the message.
     */
    private static int digitOf(char ch, int index) {
        int dig = Character.digit(ch, 16);
        if (dig == -1) {
            throw new RuntimeException(StringDecoder.decode("") + ch + StringDecoder.decode("") + index);
        } else {
            return dig;
        }
    }

    /**
     * Odd lengths throw before any work is done. Each pair of digits becomes one byte: the high
     * digit is shifted left 4, then the low digit is ORed in. Example: "7f" becomes 0x70 | 0x0f =
     * 127, and "ff" becomes 255, which casts to byte -1.
     */
    public static byte[] decodeHex(char[] data) {
        int len = data.length;
        if ((len & 1) != 0) {
            throw new RuntimeException(StringDecoder.decode(""));
        } else {
            byte[] out = new byte[len >> 1];
            int i = 0;

            for (int outIndex = 0; i < len; ++outIndex) {
                int f = digitOf(data[i], i) << 4;
                ++i;
                f |= digitOf(data[i], i);
                ++i;
                out[outIndex] = (byte) (f & 255);
            }

            return out;
        }
    }

    public static char[] encodeHex(byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    /**
     * Each byte becomes two chars, high nibble first. Masking with 240 before >>> 4 drops sign
     * bits. Example: byte -1 gives 0xf0 >>> 4 = 15 and 15 & -1 = 15, which is "ff".
     */
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;

        for (int outIndex = 0; i < l; ++i) {
            out[outIndex++] = toDigits[(240 & data[i]) >>> 4];
            out[outIndex++] = toDigits[15 & data[i]];
        }

        return out;
    }

    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        return encodeHexString(data, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    public static String encodeHexString(byte[] data) {
        return encodeHexString(data, true);
    }

    private static String encodeHexString(byte[] data, char[] toDigits) {
        return new String(encodeHex(data, toDigits));
    }

    public static boolean hasHexPrefix(String input) {
        // If the input starts with the first decoded string, the three prefix checks start one
        // char later. A null input throws.
        int offset = input.startsWith(StringDecoder.decode("")) ? 1 : 0;
        return input.startsWith(StringDecoder.decode(""), offset) || input.startsWith(StringDecoder.decode(""), offset) || input.startsWith(StringDecoder.decode(""), offset);
    }


    /**
     * Always appends exactly four digits after the prefix, from the high nibble down. Example: 'A'
     * (0x41) gives "0041".
     */
    public static String toUnicodeEscape(char ch) {
        StringBuilder sb = new StringBuilder(6);
        sb.append(StringDecoder.decode(""));
        sb.append(LOWER_DIGITS[(ch >> 12) & 0xF]);
        sb.append(LOWER_DIGITS[(ch >> 8) & 0xF]);
        sb.append(LOWER_DIGITS[(ch >> 4) & 0xF]);
        sb.append(LOWER_DIGITS[ch & 0xF]);
        return sb.toString();
    }

    /**
     * Digits come from Integer.toHexString. Short results get the first (4 - length) chars of a
     * decoded padding string, as in 0x41, which adds 2 padding chars before "41". Longer results
     * are not cut, so 0x10000 gives 5 digits and a negative value gives 8.
     */
    public static String toUnicodeEscape(int i) {
        StringBuilder sb = new StringBuilder(6);
        sb.append(StringDecoder.decode(""));
        String s = Integer.toHexString(i);
        // 不足4位时补齐
        int zeroNum = 4 - s.length();
        if (zeroNum > 0) {
            sb.append(StringDecoder.decode(""), 0, zeroNum);
        }
        sb.append(s);
        return sb.toString();
    }
}
