package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import org.jetbrains.annotations.NotNull;

public interface TypedConfig extends CompositeProvider {

    boolean isAvailable();

    @NotNull
    JavaType getType();
}
