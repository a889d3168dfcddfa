package unnamed

import kotlin.reflect.KClass

/** Maps an annotation to its class and a class to its Java class (kotlin.jvm's JvmClassMapping). */
object AnnotationMapper {
    fun getAnnotationClass(annotation: Annotation): KClass<out Annotation> = annotation.annotationClass

    fun getJavaClass(kClass: KClass<*>): Class<*> = kClass.java
}
