/*
 * Provides one shared instance that exposes a fixed set of two Kotlin qualified names,
 * kotlin.internal.NoInfer and kotlin.internal.Exact. The set is built once in the static
 * initializer.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class TypeQualifiers {

    @NotNull
    public static final TypeQualifiers INSTANCE;

    @NotNull
    private static final Set<QualifiedName> typeQualifiers;

    static {
        TypeQualifiers instance = new TypeQualifiers();
        INSTANCE = instance;
        // Kotlin's setOf returns a read-only set that iterates in the order given, so NoInfer
        // comes before Exact.
        typeQualifiers = SetsKt.setOf(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
    }

    private TypeQualifiers() {
    }

    @NotNull
    public final Set<QualifiedName> getQualifiers() {
        // Returns the same set on every call; no copy is made.
        return typeQualifiers;
    }
}
