/*
 * Marker interface adding nothing to the Kotlin reflection ValueDescriptor it extends.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor;

public interface SceneAdCallback extends ValueDescriptor {
}
