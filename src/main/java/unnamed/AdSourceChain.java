/*
 * Narrows a FunctionDescriptor so that its copy builder produces AdSourceChain copies.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdSourceChain extends FunctionDescriptor {

    @Override
    @NotNull
    FunctionDescriptor.CopyBuilder<? extends AdSourceChain> newCopyBuilder();
}
