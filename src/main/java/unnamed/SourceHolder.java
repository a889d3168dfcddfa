package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourceHolder extends Holder {
    @NotNull ClassDescriptor getSource();
}
