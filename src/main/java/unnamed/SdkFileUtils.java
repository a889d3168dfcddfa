package unnamed;

import java.io.File;
import java.util.Locale;

/** File helpers. */
public class SdkFileUtils {

    /** Request body compressed with the program's zlib encoding (ByteCipher). */
    public static byte[] encode(byte[] data) {
        return ByteCipher.encode(data, java.util.zip.Deflater.DEFAULT_COMPRESSION);
    }

    /** Size in bytes as text with one decimal and the unit B, KB, MB or GB. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static long getFileLength(File file) {
        return file.isFile() ? file.length() : -1;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
