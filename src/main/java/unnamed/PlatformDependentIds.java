/*
 * Holds the fully qualified name kotlin.internal.PlatformDependent as one shared FqName, built
 * once when the class loads.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

public final class PlatformDependentIds {
   @NotNull
   private static final FqName platformDependentId = new FqName("kotlin.internal.PlatformDependent");

   @NotNull
   public static final FqName getPlatformDependentId() {
      return platformDependentId;
   }
}
