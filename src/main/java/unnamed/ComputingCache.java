package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

/**
 * A cache that returns the value for a key, computing it when it is missing.
 */
public interface ComputingCache<K, V> {
	@NotNull
	V getOrCompute(K key, @NotNull Function0<? extends V> compute);
}
