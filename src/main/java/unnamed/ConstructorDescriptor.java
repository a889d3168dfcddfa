/*
 * Declares a constructor descriptor for Kotlin reflection on top of FunctionDescriptor. It narrows
 * the type parameter list and return type to non-null and adds substitution and a non-null
 * ClassDescriptor accessor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConstructorDescriptor extends FunctionDescriptor {

    @Override
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();

    @Override
    @NotNull
    KotlinType getReturnType();

    @NotNull
    FunctionImpl getOriginal2();

    boolean isInline2();

    /**
     * May return null, so callers must check the result before use.
     */
    @Nullable
    ConstructorDescriptor substitute2(@NotNull TypeSubstitutor originalSubstitutor);

    @NotNull
    ClassDescriptor getBaseDescriptor();
}
