package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypedDescriptor extends SceneAdCallback {
    @Nullable
    TypedDescriptor substitute(@NotNull TypeSubstitutor typeSubstitutor);

    @NotNull
    Holder getValue();
}
