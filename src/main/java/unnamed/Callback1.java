package unnamed;

/** A callback with one argument that returns a value (Kotlin's Function1 shape). */
public interface Callback1<P, R> {
    R invoke(P value);
}
