package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultConverter {
    
    @Nullable
    ClassDescriptor convert(@NotNull DescriptorKey key);
}
