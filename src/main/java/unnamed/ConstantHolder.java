/*
 * Abstract ConstantValue subclass whose constructor just passes the held value up to
 * ConstantValue.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

public abstract class ConstantHolder<T> extends ConstantValue<T> {
    public ConstantHolder(T value) {
        super(value);
    }
}
