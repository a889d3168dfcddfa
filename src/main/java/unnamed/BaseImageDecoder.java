package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Decodes the image that a request's URI names (a web address, a content or file URI, or a file path). */
public class BaseImageDecoder {
    private final boolean keepImageOnFailure;

    public BaseImageDecoder(boolean keepImageOnFailure) {
        this.keepImageOnFailure = keepImageOnFailure;
    }

    /** The decoded image; when it can't be decoded, null if keepImageOnFailure, else an IOException. */
    public Bitmap decode(ImageRequest imageRequest) throws IOException {
        Bitmap bitmap;
        try (InputStream in = open(imageRequest.getUri())) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null && !keepImageOnFailure) {
            throw new IOException("Image can't be decoded: " + imageRequest.getUri());
        }
        return bitmap;
    }

    private static InputStream open(String uri) throws IOException {
        String scheme = Uri.parse(uri).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri).openStream();
        }
        if (scheme == null) {
            return new FileInputStream(uri);
        }
        return AppContextHolder.getContext().getContentResolver().openInputStream(Uri.parse(uri));
    }
}
