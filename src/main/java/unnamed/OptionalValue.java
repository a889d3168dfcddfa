package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Function;

/** A value that may be absent, as java.util.Optional. */
public final class OptionalValue<T> {
    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        return new OptionalValue<>(value);
    }

    public <R> OptionalValue<R> map(Function<? super T, ? extends R> mapper) {
        return new OptionalValue<>(value == null ? null : mapper.apply(value));
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
