/*
 * Wraps one possibly-null value, set once at construction and only readable afterwards.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class NullableValueHolder<T> {

    @Nullable
    private T value;

    public NullableValueHolder(@Nullable T value) {
        this.value = value;
    }


    @Nullable
    public final T getValue() {
        return this.value;
    }
}
