/*
 * Declares a Kotlin reflection receiver value that also exposes the class descriptor it belongs
 * to.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import org.jetbrains.annotations.NotNull;

public interface SourceHolder extends ReceiverValue {
    @NotNull ClassDescriptor getSource();
}
