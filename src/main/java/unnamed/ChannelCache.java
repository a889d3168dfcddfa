package unnamed;

/** Channel and Android id kept in MMKV. */
public class ChannelCache {
    private static final String KEY_CHANNEL = "cached_channel";
    private static final String KEY_ANDROID_ID = "cached_android_id";

    public static String getChannel() {
        return MmkvStore.getString(KEY_CHANNEL);
    }

    public static String getAndroidId() {
        return MmkvStore.getString(KEY_ANDROID_ID);
    }
}
