package unnamed;

import java.util.Random;

/** Random figures of the boost screens. */
public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** A number in the range, bounds included. */
    public static int random(ValueRange range, kotlin.random.Random random) {
        return random.nextInt(range.getMin(), range.getMax() + 1);
    }

    /** Random memory sizes in bytes, each between 10 and 80 MB. */
    public static float[] randomValues(int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (10 + RANDOM.nextFloat() * 70) * 1024 * 1024;
        }
        return values;
    }
}
