package unnamed;

/** A range of whole numbers, bounds included. */
public class ValueRange {
    private final int min;
    private final int max;

    public ValueRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
