package unnamed

interface DescriptorFilter {

    fun matches(classDescriptor: ClassDescriptor, functionDescriptor: AdSourceChain): Boolean

    object AcceptAllFilter : DescriptorFilter {
        override fun matches(classDescriptor: ClassDescriptor, functionDescriptor: AdSourceChain): Boolean {
            return true
        }
    }

    object ExcludeAnnotatedFilter : DescriptorFilter {
        override fun matches(classDescriptor: ClassDescriptor, functionDescriptor: AdSourceChain): Boolean {
            return !functionDescriptor.annotations.hasAnnotation(PlatformDependentIds.platformDependentId)
        }
    }
}
