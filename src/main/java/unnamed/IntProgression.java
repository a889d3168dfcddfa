/*
 * Models a descending integer progression from a start value down to an end computed by
 * IndexMath.wrapIndex, with a step fixed at -1, and iterates it through Kotlin's
 * IntProgressionIterator. Equality and hashing treat every empty progression as the same value, so
 * emptiness is checked before bounds are compared.
 */
package unnamed;

import java.util.Iterator;

import kotlin.ranges.IntProgressionIterator;

/**
 * A progression of values of type `Int`.
 *
 * @property first first element in the progression
 * @property last last element in the progression
 * @property step increment of the progression
 */
public final class IntProgression implements Iterable<Integer> {

    private final int first;
    private final int last;
    /**
     * Initialized here, so no constructor can change it and every instance steps by -1.
     */
    private final int step = -1;

    public static final Companion Companion = new Companion();

    public IntProgression(int rangeStart) {
        this.first = rangeStart;
        this.last = IndexMath.wrapIndex(rangeStart);
    }

    /**
     * With a negative step the progression is empty when first is below last; for example, first 2
     * and last 5 yield no values.
     */
    private boolean isEmpty() {
        if (this.step > 0) {
            return this.first > this.last;
        } else {
            return this.first < this.last;
        }
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntProgression) {
            // Two empty progressions compare equal even when their bounds differ, which matches
            // the fixed -1 hash returned for every empty one below.
            if (isEmpty() && ((IntProgression) other).isEmpty()) {
                return true;
            }
            return this.first == ((IntProgression) other).first && this.last == ((IntProgression) other).last &&
                    this.step == ((IntProgression) other).step;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (31 * (31 * this.first + this.last) + this.step);
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    @Override
    public final String toString() {
        // With step -1 this prints, for example, "5 downTo 2 step 1", negating the step for
        // display.
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + (-this.step);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
