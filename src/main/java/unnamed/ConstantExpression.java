package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ConstantExpression extends BaseCallback3 {

    boolean isCompileTime();

    boolean isConst();

    @Nullable
    ConstantValue<?> getConstantValue();

    boolean isFoldable();
}
