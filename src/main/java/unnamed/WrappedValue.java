/*
 * An abstract ConstantValue subtype that only passes its value to the superclass constructor.
 */
package unnamed;

public abstract class WrappedValue<T> extends ConstantValue<T> {
    public WrappedValue(T value) {
        super(value);
    }
}
