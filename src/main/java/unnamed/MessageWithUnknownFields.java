/*
 * Annotation argument type that also exposes a non-null JavaType through getUnknownFields.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import org.jetbrains.annotations.NotNull;

public interface MessageWithUnknownFields extends JavaAnnotationArgument {
  @NotNull
  JavaType getUnknownFields();
}
