/*
 * A Kotlin reflection TypeConstructor that also carries the CapturedTypeConstructorMarker type and
 * exposes a non-null TypeProjection through getSourceContext.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;
import org.jetbrains.annotations.NotNull;

public interface OwnerInterface extends TypeConstructor, CapturedTypeConstructorMarker {
    @NotNull
    TypeProjection getSourceContext();
}
