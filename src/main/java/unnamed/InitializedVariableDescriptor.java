package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class InitializedVariableDescriptor extends VariableDescriptor {
   public LazyInitializer<ConstantValue<?>> compileTimeInitializerProvider;
   private final boolean constFlag;

   public InitializedVariableDescriptor(@NotNull DescriptorBase containingDeclaration, @NotNull AnnotationContainer annotations, @NotNull Name name, @Nullable KotlinType outType, boolean isConst, @NotNull AdSourceRef source) {
      super(containingDeclaration, annotations, name, outType, source);
      this.constFlag = isConst;
   }

   @Override
   public boolean isConst() {
      return this.constFlag;
   }

   @Override
   public @Nullable ConstantValue<?> getCompileTimeInitializer() {
      return this.compileTimeInitializerProvider != null ? (ConstantValue)this.compileTimeInitializerProvider.invoke() : null;
   }

   public void setCompileTimeInitializer(@NotNull LazyInitializer<ConstantValue<?>> compileTimeInitializer) {
      this.compileTimeInitializerProvider = compileTimeInitializer;
   }
}
