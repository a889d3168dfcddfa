/*
 * Wraps a short constant, typed as the module's built-in short and rendered like 5.toShort().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class ShortValue(value: Short) : ConstantHolder<Short>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.shortType

    override fun toString() = "${value.toInt()}.toShort()"
}
