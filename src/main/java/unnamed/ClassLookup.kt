package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Looks the class up in the parent package first, then among the inner classes of the class named by the parent.
 */
fun ModuleDescriptor.findClassDescriptor(
    fqName: FqName,
    lookupLocation: LookupLocation
): ClassDescriptor? {
    // The root has no parent or short name, and this check stops the recursion.
    if (fqName.isRoot) {
        return null
    }
    val descriptor = getPackage(fqName.parent())
        .getMemberScope()
        .getContributedClassifier(fqName.shortName(), lookupLocation)
    val childClassInfo = descriptor as? ClassDescriptor
    if (childClassInfo != null) {
        return childClassInfo
    }
    // For a.b.Outer.Inner, when package a.b.Outer has no Inner, Outer is resolved in a.b and Inner
    // is searched among its inner classes.
    val parentPackageInfo: ClassDescriptor? =
        findClassDescriptor(fqName.parent(), lookupLocation)
    return (parentPackageInfo?.unsubstitutedInnerClassesScope
        ?.getContributedClassifier(fqName.shortName(), lookupLocation)) as? ClassDescriptor
}
