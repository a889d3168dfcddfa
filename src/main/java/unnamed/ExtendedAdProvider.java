/*
 * Extends HasAdSource and narrows getContainingDeclaration to a @NotNull Kotlin
 * DeclarationDescriptor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import org.jetbrains.annotations.NotNull;

public interface ExtendedAdProvider extends HasAdSource {
   @Override
   @NotNull
   DeclarationDescriptor getContainingDeclaration();
}
