package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ChainedSource extends ItemType {
    @NotNull ItemType getDelegate();
}
