package unnamed;

/** Wall-clock time of the statistics cache. */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
