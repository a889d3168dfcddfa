package unnamed;

/**
 * 将十六进制字符串解码为文本；空串返回 null。
 */
public class HexDecoder {

    private static final String TAG = "ALIVE2." + HexDecoder.class.getSimpleName();

    public static String hexToString(String hex) {
        byte[] bytes;
        if (hex.equals("")) {
            bytes = null;
        } else {
            String upper = hex.toUpperCase();
            int i = upper.length() / 2;
            char[] chars = upper.toCharArray();
            bytes = new byte[i];
            for (int j = 0; j < i; j++) {
                int k = j * 2;
                int m = (byte) "0123456789ABCDEF".indexOf(chars[(k + 1)]);
                int n = (byte) "0123456789ABCDEF".indexOf(chars[k]);
                bytes[j] = ((byte) (n << 4 | m));
            }
        }
        return bytes != null ? new String(bytes) : null;
    }
}
