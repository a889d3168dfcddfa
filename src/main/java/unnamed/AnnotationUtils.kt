/*
 * Bridges Java reflection annotations to the Kotlin reflection ReflectJavaAnnotation wrapper,
 * either wrapping all of them or searching for one by fully qualified name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

fun Array<Annotation>.findAnnotation(fqName: FqName): ReflectJavaAnnotation? {
    forEach {
        val annotationClass = AnnotationMapper.getAnnotationClass(it)
        val annotationFqName =
            ReflectClassUtilKt.getClassId(AnnotationMapper.getJavaClass(annotationClass)).asSingleFqName()
        // Returns the first annotation whose class name matches; later duplicates are ignored, and
        // no match gives null.
        if (annotationFqName == fqName) {
            return ReflectJavaAnnotation(it)
        }
    }
    return null
}

fun Array<Annotation>.toReflectJavaAnnotations(): List<ReflectJavaAnnotation> =
    map { ReflectJavaAnnotation(it) }
