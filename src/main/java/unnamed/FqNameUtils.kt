/*
 * Appends a single identifier segment to a qualified name, so child "b" of kotlin.a gives
 * kotlin.a.b; a second variant converts its result through toSafe.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

fun childFqName(fqName: FqName, name: String): FqName {
    return childName(fqName, name)
}

fun childFqNameSafe(fqName: QualifiedName, name: String): FqName {
    return childNameSafe(fqName, name)
}

private fun childName(fqName: FqName, name: String): FqName {
    return fqName.child(Name.identifier(name))
}

private fun childNameSafe(fqName: QualifiedName, name: String): FqName {
    return fqName.child(Name.identifier(name)).toSafe()
}
