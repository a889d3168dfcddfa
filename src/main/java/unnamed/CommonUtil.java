package unnamed;

/** Host of the app's back end, test or production (hidden strings). */
public class CommonUtil {
    public static String getCachedToken(boolean debug) {
        return debug ? StringDecoder.decode("") : StringDecoder.decode("");
    }
}
