/*
 * Interface for a Kotlin function descriptor built on the kotlin-reflect internal descriptor
 * types. It narrows the containing declaration, the original and the overridden descriptors to
 * function types, and exposes the suspend, operator, infix, inline, expect, external and header
 * flags. Modified copies come either from substitute with a TypeSubstitutor or from the fluent
 * CopyBuilder returned by newCopyBuilder. Both may return null, as their annotations state, so
 * callers must check.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends CallableMemberDescriptor {
   @Override
   @NotNull
   DeclarationDescriptor getContainingDeclaration();

   /**
    * Each call returns a fresh builder whose result type is at least FunctionDescriptor.
    */
   @NotNull
   FunctionDescriptor.CopyBuilder<? extends FunctionDescriptor> newCopyBuilder();

   /**
    * Nullable: callers have to handle a null result instead of assuming a substituted copy.
    */
   @Nullable
   FunctionDescriptor substitute(@NotNull TypeSubstitutor substitutor);

   /**
    * Narrows the inherited collection so overridden members are seen as function descriptors.
    */
   @Override
   @NotNull
   Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

   boolean isHeaderDeclaration();

   boolean isExternalDeclaration();

   boolean isExpect();

   /**
    * Never null, and typed as FunctionDescriptor rather than the general callable type.
    */
   @NotNull
   FunctionDescriptor getOriginal();

   /**
    * May be null, unlike getOriginal.
    */
   @Nullable
   FunctionDescriptor getInitialSignatureDescriptor();

   boolean isSuspend();

   boolean isOperator();

   boolean isInfix();

   boolean isInline();

   /**
    * Every setter returns the same builder type D, so settings can be chained before a single
    * build call.
    */
   public interface CopyBuilder<D extends FunctionDescriptor> {
      @NotNull
      FunctionDescriptor.CopyBuilder<D> setOwner(@NotNull DeclarationDescriptor owner);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setModality(@NotNull Modality modality);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setVisibility(@NotNull DescriptorVisibility visibility);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setKind(@NotNull CallableMemberDescriptor.Kind kind);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setCopyOverrides(boolean copyOverrides);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setDropOriginal();

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setOriginal();

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setReturnType(@NotNull KotlinType returnType);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setAnnotations(@NotNull Annotations annotations);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setExtensionReceiverParameter(@Nullable TypedDescriptor parameter);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setDispatchReceiverParameter(@Nullable TypedDescriptor parameter);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setName(@NotNull Name name);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setSubstitution(@NotNull TypeSubstitution substitution);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setValueParameters(@NotNull List<TypeParameterDescriptor> parameters);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setTypeParameters(@NotNull List<TypeParameter> parameters);

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setPreserveSourceElement();

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setSignatureChange();

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setUnsubstituted();

      @NotNull
      FunctionDescriptor.CopyBuilder<D> setOverriddenBase(@Nullable CallableMemberDescriptor descriptor);

      /**
       * May return null, so the copy must be checked before use.
       */
      @Nullable
      D build();
   }
}
