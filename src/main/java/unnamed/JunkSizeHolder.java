package unnamed;

import kotlin.Pair;

/**
 * Holds the result of the last junk scan: (junk bytes, scan time in ms).
 */
public class JunkSizeHolder {
    public static final JunkSizeHolder INSTANCE = new JunkSizeHolder();

    private volatile Pair<Long, Long> junkPair = new Pair<>(0L, 0L);

    private JunkSizeHolder() {
    }

    public Pair<Long, Long> getJunkPair() {
        return junkPair;
    }

    public void setJunkPair(Pair<Long, Long> junkPair) {
        this.junkPair = junkPair;
    }
}
