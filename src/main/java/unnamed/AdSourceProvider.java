/*
 * Declares a contract that exposes two non-null Kotlin type objects, a strategy and a config.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import org.jetbrains.annotations.NotNull;

public interface AdSourceProvider {

  @NotNull
  KotlinType getStrategy();

  @NotNull
  UnwrappedType getConfig();
}
