/*
 * An AdLoadable that says whether it is enabled and supplies a non-null PropertyDescriptor config.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PropertyAccessorDescriptor extends AdLoadable {

    boolean isEnabled();

    @NotNull
    PropertyDescriptor getConfig();

}
