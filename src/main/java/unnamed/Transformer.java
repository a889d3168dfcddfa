/*
 * Maps one module descriptor to another, or to null; the input must not be null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Transformer {


    @Nullable ModuleDescriptor transform(@NotNull ModuleDescriptor item);
}
