package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends FunctionDescriptor2 {
    @NotNull SubstitutableType getOriginal();

    @Nullable SubstitutableType substitute(@NotNull TypeSubstitutor typeSubstitutor);
}
