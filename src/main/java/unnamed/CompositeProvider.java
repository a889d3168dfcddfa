package unnamed;

import org.jetbrains.annotations.NotNull;

public interface CompositeProvider extends FunctionDescriptor3, DescriptorElement, ExtensionDescriptor {
    @NotNull
    DescriptorKey getRequest();
}
