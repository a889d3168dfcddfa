/*
 * Marks a value descriptor as compile-time, const or foldable, and exposes its constant value,
 * which may be null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import org.jetbrains.annotations.Nullable;

public interface ConstantExpression extends ValueDescriptor {

    boolean isCompileTime();

    boolean isConst();

    @Nullable
    ConstantValue<?> getConstantValue();

    boolean isFoldable();
}
