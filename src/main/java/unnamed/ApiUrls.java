package unnamed;

/** Addresses of the app's back end and the user's login token. */
public class ApiUrls {
    private static final String KEY_USER_TOKEN = "user_token";

    public static String buildUrl(String path) {
        return CommonUtil.getCachedToken(DebugConfig.isDebug()) + path;
    }

    public static String getUserToken() {
        return MmkvStore.getString(KEY_USER_TOKEN);
    }
}
