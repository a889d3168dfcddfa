package unnamed;

/** Wall-clock time of the statistics cache. */
public final class Clock {
    private Clock() {
    }

    private static long serverOffset;

    public static long now() {
        return System.currentTimeMillis() + serverOffset;
    }

    /** The server's time as the login gave it: now() follows the server's clock from then on. */
    public static void setServerTime(long serverTime) {
        serverOffset = serverTime - System.currentTimeMillis();
    }
}
