/*
 * Binds the ChainableBase type parameter to itself, so self() returns this as a ChainableItem and
 * chained calls keep that type.
 */
package unnamed;

public class ChainableItem extends ChainableBase<ChainableItem> {
    @Override
    public ChainableItem self() {
        return this;
    }
}
