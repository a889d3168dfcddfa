package unnamed;

/** Base of self-typed chainable objects: self() gives the concrete instance for chained calls. */
public abstract class ChainableBase<T extends ChainableBase<T>> {
    public abstract T self();
}
