/*
 * Acts as an annotation container that iterates nothing yet reports one fully qualified name as
 * present, answering lookups for only that name.
 */
package unnamed

class SingleFqNameFilter(private val fqNameToMatch: FqName): AnnotationContainer {
    override fun iterator(): Iterator<AdSourceBase> = emptyList<AdSourceBase>().iterator()
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        if (fqName == fqNameToMatch) {
            AnnotationDescriptor.INSTANCE
        } else {
            null
        }

    override fun isEmpty(): Boolean = false
}
