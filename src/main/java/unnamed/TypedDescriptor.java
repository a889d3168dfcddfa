/*
 * Declares a callback type that can yield a substituted copy of itself for a TypeSubstitutor, or
 * null, and exposes its receiver value.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypedDescriptor extends SceneAdCallback {
    @Nullable
    TypedDescriptor substitute(@NotNull TypeSubstitutor typeSubstitutor);

    @NotNull
    ReceiverValue getValue();
}
