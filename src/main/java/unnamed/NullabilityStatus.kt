/*
 * Pairs a nullability qualifier with a flag that tells whether it only yields warnings; the flag
 * defaults to false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class NullabilityStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false
) {
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
