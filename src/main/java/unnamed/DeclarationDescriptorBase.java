package unnamed;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

import org.jetbrains.annotations.NotNull;

public abstract class DeclarationDescriptorBase extends AnnotatedElementBase implements AdConfig2 {
   @NotNull
   private final Name name;

   public DeclarationDescriptorBase(@NotNull AnnotationContainer annotations, @NotNull Name name) {
      super(annotations);
      if (annotations == null) {
         reportNull(0);
      }

      if (name == null) {
         reportNull(1);
      }

      this.name = name;
   }

   @Override
   @NotNull
   public Name getName() {
      Name result = this.name;
      if (result == null) {
         reportNull(2);
      }

      return result;
   }

   @Override
   public String toString() {
      return renderDescriptor(this);
   }

   @NotNull
   public static String renderDescriptor(@NotNull AdConfig2 descriptor) {
      if (descriptor == null) {
         reportNull(4);
      }

      String rendered;
      try {
         rendered = DescriptorRenderer.OooOO0.OooOOoo(descriptor) + "[" + descriptor.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(descriptor)) + "]";
      } catch (Throwable e) {
         String fallback = descriptor.getClass().getSimpleName() + " " + descriptor.getName();
         if (fallback == null) {
            reportNull(6);
         }

         return fallback;
      }

      if (rendered == null) {
         reportNull(5);
      }

      return rendered;
   }

   @Override
   @NotNull
   public AdConfig2 getOriginal() {
      return this;
   }

   private static void reportNull(int index) {
      String format = index != 2 && index != 3 && index != 5 && index != 6 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[index != 2 && index != 3 && index != 5 && index != 6 ? 3 : 2];
      switch(index) {
      case 1:
         args[0] = "name";
         break;
      case 2:
      case 3:
      case 5:
      case 6:
         args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/DeclarationDescriptorImpl";
         break;
      case 4:
         args[0] = "descriptor";
         break;
      default:
         args[0] = "annotations";
      }

      switch(index) {
      case 2:
         args[1] = "getName";
         break;
      case 3:
         args[1] = "getOriginal";
         break;
      case 4:
      default:
         args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/DeclarationDescriptorImpl";
         break;
      case 5:
      case 6:
         args[1] = "toString";
      }

      switch(index) {
      case 2:
      case 3:
         break;
      case 4:
         args[2] = "toString";
         break;
      case 5:
      case 6:
         break;
      default:
         args[2] = "<init>";
      }

      String message = String.format(format, args);
      Object exception;
      switch(index) {
      case 2:
      case 3:
      case 5:
      case 6:
         exception = new IllegalStateException(message);
         break;
      default:
         exception = new IllegalArgumentException(message);
      }

      throw (RuntimeException)exception;
   }
}
