package unnamed;

/** A function of two arguments (Kotlin's Function2 shape). */
public interface EventDispatcher<A, B, R> {
    R invoke(A a, B b);
}
