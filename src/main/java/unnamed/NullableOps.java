package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Operations on {@code @Nullable} values.
 */
public final class NullableOps {

    private NullableOps() {
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * If a value is present, and the value matches the given predicate,
     * return the value, otherwise return {@code null}.
     *
     * @param value the value to be tested
     * @param predicate the predicate to apply to a value, if present
     * @param <T> the type of the value
     * @return the value if it is present and matches, otherwise {@code null}
     * @throws NullPointerException if a value is present and the predicate is {@code null}
     */
    public static<T> @Nullable T filter(@Nullable T value,  Predicate<? super T> predicate) {
        if (value == null)
            return null;
        else
            return predicate.test(value) ? value : null;
    }

    /**
     * If a value is present, returns the value, otherwise get thrown with {@code NoSuchElementException}.
     *
     * @param <T> The type of the value.
     * @return A non-null instance of T.
     * @throws NoSuchElementException if null is passed
     */
    public static<T> T requireValue(@Nullable T value) {
        if (value == null)
            throw new NoSuchElementException("No value present");
        else
            return value;
    }

    /**
     * Returns the value if it is present; otherwise returns the result of producing an alternative value from the supplier function.
     * @param value  The possibly-null value to test.
     * @param supplier The supplier function that produces an alternative value to be returned.
     * @param <T> The type of the value.
     * @return The value if present, otherwise the result produced by the supplier.
     * @throws NullPointerException  if value is not present and supplier is null.
     */
    public static<T> T orElseGet(@Nullable T value,  Supplier<? extends T> supplier) {
        return (value == null) ? supplier.get() : value;
    }

    /**
     * If a value is present, performs the given action with the value, otherwise does nothing.
     * @param value the possibly-null value to cause an effect
     * @param consumer the consumer to be performed, if value is present.
     * @param <T> The type of the value.
     * @throws NullPointerException if a value is present and the consumer is {@code null}
     */
    public static<T> void ifPresent(@Nullable T value,  Consumer<? super T> consumer) {
        if (value != null)
            consumer.accept(value);
    }

    /**
     * If a present value result is present, returns the result, otherwise throw an exception produced by the exception supplying function.
     * @param value  The possibly-null value.
     * @param exceptionSupplier The supplying function that produces an exception to be thrown.
     * @param <T> The type of the value.
     * @param <X> Type of the exception to be thrown
     * @return The present value.
     * @throws X if no value is present.
     * @throws NullPointerException if value is not present and exceptionSupplier is null.
     */
    public static<T, X extends Throwable> T orElseThrow(@Nullable T value,  Supplier<? extends X> exceptionSupplier) throws X{
        if (value == null)
            throw exceptionSupplier.get();
        else
            return value;
    }

    /**
     * Return {@code true} if there is a value, otherwise {@code false}.
     * @param value the optional value.
     * @return {@code true} if there is a value, otherwise {@code false}.
     */
    @EnsuresNonNullIf(expression = "#1", result = true)
    public static boolean isPresent(@Nullable Object value) {
        return value != null;
    }

    /**
     * If a value is present, apply the provided mapping function to it and return the result,
     * otherwise return {@code null}.
     * @param value  The possibly-null value.
     * @param mapper  The mapping function to apply to a value, if present.
     * @param <T> The type of the present value.
     * @param <U>  The type of the result of the mapping function.
     * @return The result of applying the mapping function to the value, if a value is present,
     *  otherwise {@code null}
     * @throws NullPointerException if a value is present and the mapping function is null.
     */
    public static<T, U> U map(@Nullable T value,  Function<? super T, ? extends U> mapper) {
        if (value == null)
            return null;
        else
            return mapper.apply(value);
    }

    /**
     * Return the value if present, otherwise return {@code other}.
     *
     * @param other the value to be returned if there is no value present, may be null
     * @param <T> the type of the value
     * @return the value, if present, otherwise other
     */
    public static<T> T orElse(@Nullable T value, @Nullable T other) {
        if(value == null)
            return other;
        else
            return value;
    }
}
