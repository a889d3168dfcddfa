package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/**
 * Returns the first annotation whose class name matches, or null when none does or the array is
 * empty.
 */
fun Array<Annotation>.findAnnotation(fqName: FqName): AnnotationDescriptor? {
    forEach {
        val annotationClass = AnnotationMapper.getAnnotationClass(it)
        val annotationFqName =
            ReflectClassUtilKt.OooO00o(AnnotationMapper.getJavaClass(annotationClass)).asSingleFqName()
        if (annotationFqName == fqName) {
            return AnnotationDescriptor(it)
        }
    }
    return null
}

/**
 * Gives one descriptor per annotation, in the same order.
 */
fun Array<Annotation>.toAnnotationDescriptors(): List<AnnotationDescriptor> =
    map { AnnotationDescriptor(it) }
