package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedConfig extends CompositeProvider {

    boolean isAvailable();

    @NotNull
    ItemType getType();
}
