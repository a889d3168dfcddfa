/*
 * Kotlin zero-argument function that yields a value and also reports whether it is active.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Stateful<T> extends Function0<T> {
    boolean isActive();
}
