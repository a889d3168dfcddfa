/*
 * Defines a predicate over a class and one of its functions, with two ready instances: one
 * admitting everything, and one rejecting functions that carry the annotation named by
 * PlatformDependentIds.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface DescriptorFilter {

    fun matches(classDescriptor: ClassDescriptor, functionDescriptor: AdSourceChain): Boolean

    object AcceptAllFilter : DescriptorFilter {
        override fun matches(classDescriptor: ClassDescriptor, functionDescriptor: AdSourceChain): Boolean {
            return true
        }
    }

    object ExcludeAnnotatedFilter : DescriptorFilter {
        override fun matches(classDescriptor: ClassDescriptor, functionDescriptor: AdSourceChain): Boolean {
            return !functionDescriptor.annotations.hasAnnotation(PlatformDependentIds.getPlatformDependentId())
        }
    }
}
