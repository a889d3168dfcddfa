/*
 * Adds, detects and strips one decoded prefix on link strings, and reads the scheme and host of a
 * parsed Uri. toInternalUri and stripPrefix both work with EXTERNAL_PREFIX, and isInternal tests
 * for that same prefix.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 *
 * Utils for handling deep link data.
 */

public class DeepLinkUtils {
    public static final String INTERNAL_PREFIX = StringDecoder.decode("");
    public static final String EXTERNAL_PREFIX = StringDecoder.decode("");

    public static String toInternalUri(String deepLink) {
        if (deepLink == null || TextUtils.isEmpty(deepLink)) {
            return null;
        }
        // This prepends EXTERNAL_PREFIX, not INTERNAL_PREFIX, so stripPrefix(toInternalUri(x))
        // returns x for any non-empty x.
        return EXTERNAL_PREFIX + deepLink;
    }

    public static String toExternalUri(String internalUri) {
        if (internalUri == null || TextUtils.isEmpty(internalUri)) {
            return null;
        }
        return StringDecoder.decode("") + internalUri;
    }

    public static boolean isInternal(String uri) {
        if(uri != null){
            return uri.startsWith(EXTERNAL_PREFIX);
        }

        return false;
    }

    public static boolean hasScheme(String uri) {
        Uri mUri = Uri.parse(uri);
        String scheme = mUri.getScheme();
        // Only the bare scheme is compared, so INTERNAL_PREFIX matches only if it holds no
        // separator characters.
        return scheme != null && scheme.equals(INTERNAL_PREFIX);
    }

    public static String getHost2(String externalUri) {
        Uri mUri = Uri.parse(externalUri);
        String host = mUri.getHost();
        return host;
    }

    public static String stripPrefix(String uri) {
        if (uri == null) {
            return null;
        }
        // Input without the prefix gives null rather than the input, the same result as a null
        // argument.
        if (!uri.startsWith(EXTERNAL_PREFIX)) {
            return null;
        }
        return uri.substring(EXTERNAL_PREFIX.length(), uri.length());
    }
}
