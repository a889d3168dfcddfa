package unnamed;

/** A callback without arguments that returns a value (Kotlin's Function0 shape). */
public interface Callback0<R> {
    R invoke();
}
