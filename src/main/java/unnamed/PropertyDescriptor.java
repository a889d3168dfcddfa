/*
 * Declares a Kotlin reflection property descriptor that is both a callable member and
 * ready-checkable. It gives typed access to its original form, substitution, overridden
 * properties, accessor list, getter, setter and two fields. The getter, setter and both field
 * accessors are nullable, so a property may lack any of them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.FieldDescriptor;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PropertyDescriptor extends CallableMemberDescriptor, ReadyCheckableDescriptor {

    @NotNull
    PropertyDescriptor getOriginalProperty();

    PropertyDescriptor substituteProperty(@NotNull TypeSubstitutor typeSubstitutor);

    @Override
    @NotNull
    Collection<? extends PropertyDescriptor> getOverriddenDescriptors();

    @NotNull
    List<PropertyAccessorDescriptor> getDescriptorList();

    @Nullable
    FieldDescriptor getPrimaryField();

    @Nullable
    FieldDescriptor getSecondaryField();

    @Nullable
    PropertyGetter getGetter();

    @Nullable
    PropertySetter getSetter();
}
