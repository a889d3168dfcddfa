/*
 * Variable descriptor holding a const flag fixed at construction and an optional compile-time
 * initializer computed lazily. The initializer provider is attached after construction through
 * setCompileTimeInitializer. Until then getCompileTimeInitializer returns null; afterwards each
 * call invokes the lazy value, which may itself yield null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.VariableDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class InitializedVariableDescriptor extends VariableDescriptorImpl {
   /**
    * Public and mutable; null means no initializer has been attached.
    */
   public NullableLazyValue<ConstantValue<?>> compileTimeInitializerProvider;
   private final boolean constFlag;

   public InitializedVariableDescriptor(@NotNull DeclarationDescriptor containingDeclaration, @NotNull Annotations annotations, @NotNull Name name, @Nullable KotlinType outType, boolean isConst, @NotNull SourceElement source) {
      super(containingDeclaration, annotations, name, outType, source);
      this.constFlag = isConst;
   }

   @Override
   public boolean isConst() {
      return this.constFlag;
   }

   @Override
   public @Nullable ConstantValue<?> getCompileTimeInitializer() {
      // Without a provider this returns null instead of failing.
      return this.compileTimeInitializerProvider != null ? (ConstantValue)this.compileTimeInitializerProvider.invoke() : null;
   }

   public void setCompileTimeInitializer(@NotNull NullableLazyValue<ConstantValue<?>> compileTimeInitializer) {
      this.compileTimeInitializerProvider = compileTimeInitializer;
   }
}
