/*
 * Hashes strings and files with a MessageDigest whose algorithm name comes from a decoded string,
 * and renders the digest as hex text. md5 hashes the string's bytes and builds the hex through
 * toHexString and the sixteen-entry digit table. fileMd5 maps the file into memory and formats the
 * digest with String.format instead.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Sixteen digit strings indexed by a nibble value from 0 to 15; byteToHex picks two per byte.
     */
    private static final String[] HEX_CHARS = {
            StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="),
            StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")};

    public static String md5(String source) {
        MessageDigest messageDigest;
        String md5Str = null;
        try {
            // source is copied before the digest is fetched. If the algorithm lookup throws, the
            // method returns this copy of the input, not a hash. A null source makes this
            // constructor throw, and the method returns null.
            md5Str = new String(source);
            messageDigest = MessageDigest.getInstance(StringDecoder.decode("YHEN"));
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms.
            byte[] md5_byte = messageDigest.digest(md5Str.getBytes());
            md5Str = toHexString(md5_byte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5Str;
    }

    /**
     * 转为十六进制字符串
     */
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            buffer.append(byteToHex(b[i]));
        }
        return buffer.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Shifts a signed byte into 0..255, so -1 becomes 255 and yields table entries 15 and 15;
        // 10 yields entries 0 and 10.
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return (HEX_CHARS[d1] + HEX_CHARS[d2]);
    }

    /*
     * 获取文件的md5值
     */
    public static String fileMd5(File file) {
        FileInputStream fin = null;
        String md5 = null;
        try {
            fin = new FileInputStream(file);
            // Maps the whole file read-only in one region sized by file.length().
            MappedByteBuffer byteBuffer = fin.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("YHEN"));
            messageDigest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // Signum 1 keeps the value non-negative. %032x left-pads with zeros, because
            // BigInteger drops leading zero bytes and a digest starting with 0x00 would otherwise
            // print short.
            md5 = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // null when opening, mapping or hashing throws; the stream is closed in the finally block
        // either way.
        return md5;
    }

}
