/*
 * Declares a Kotlin reflection Java type that exposes another Java type as its delegate.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import org.jetbrains.annotations.NotNull;

public interface ChainedSource extends JavaType {
    @NotNull JavaType getDelegate();
}
