package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/** Compresses bytes with zlib at the given level (the page's compressed-data encoding). */
public class ByteCipher {
    public static byte[] encode(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
