package unnamed;

public abstract class ConstantHolder<T> extends ConstantValue<T> {
    public ConstantHolder(T value) {
        super(value);
    }
}
