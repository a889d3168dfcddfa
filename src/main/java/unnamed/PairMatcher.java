/*
 * Declares checks of type equality and subtyping between two KotlinType values, with a shared
 * default from TypeCheckers.Companion and a nested matcher over KotlinConstructor pairs.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PairMatcher {
    PairMatcher DEFAULT_INSTANCE = TypeCheckers.Companion.getDefault();

    boolean isSameType(@NotNull KotlinType first, @NotNull KotlinType second);

    boolean isSubtype(@NotNull KotlinType first, @NotNull KotlinType second);

    interface Matcher {
        boolean matches(@NotNull KotlinConstructor first, @NotNull KotlinConstructor second);
    }
}
