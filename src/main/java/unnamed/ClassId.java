/*
 * Identifies a class by its package name, a relative class name that may hold nested levels, and a
 * local flag, and converts between that triple and slash-separated or dotted strings. Factories
 * parse internal names or split a top-level name, while accessors rebuild full names or step into
 * and out of nesting, keeping package and flag. Null arguments and several null results are
 * reported through throwNullabilityException, which picks the message and exception type from a
 * numeric kind. equals and hashCode both use all three fields.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Identifies a class by its package FQ name, its name relative to that package and whether it is local.
 */
public final class ClassId {
    private final FqName packageFqName;
    private final FqName relativeClassName;
    private final boolean isLocal;

    public ClassId(@NotNull FqName packageFqName, @NotNull FqName relativeClassName, boolean local) {
        // Fails with kinds 1 and 2 on a null package or relative name before any field is set.
        if (packageFqName == null) {
            throwNullabilityException(1);
        }

        if (relativeClassName == null) {
            throwNullabilityException(2);
        }

        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.isLocal = local;
    }

    public ClassId(@NotNull FqName packageFqName, @NotNull Name topLevelName) {
        // A plain top-level name becomes a one-segment relative name, and the class is never
        // local.
        this(packageFqName, FqName.topLevel(topLevelName), false);
    }

    @NotNull
    public static ClassId fromString(@NotNull String string, boolean local) {
        // Kind 12 reports a null 'string' parameter of fromString.
        if (string == null) {
            throwNullabilityException(12);
        }

        // Splits on the last '/': "kotlin/collections/Map.Entry" gives package kotlin.collections
        // and class Map.Entry; with no '/', the whole string becomes the class name.
        String packageNameString = StringsKt.substringBeforeLast(string, '/', "").replace('/', '.');
        String classString = StringsKt.substringAfterLast(string, '/', string);
        return new ClassId(new FqName(packageNameString), new FqName(classString), local);
    }

    /**
     * Given a java.lang.String representing the class's internal name (such as "java/util/List"),
     * creates a {@link ClassId} instance:
     * 1. transforms path separators ('/') to package separators ('.')
     * 2. finds the last path separator, considering everything before it as a package FQ name, and everything after it as a relative class name.
     * <p>
     * For example, for "java/util/List.Entry", relativeClassName will be List.Entry and packageFqName will be java.util
     * <p>
     * Note that class name separators ('.') remain in place, and the relative class name may contain dots.
     */
    @NotNull
    public static ClassId fromString(@NotNull String string) {
        if (string == null) {
            throwNullabilityException(11);
        }
        return fromString(string, false);
    }

    /**
     * Constructs top-level classId for classFqName.
     */
    @NotNull
    public static ClassId topLevel(@NotNull FqName topLevelFqName) {
        if (topLevelFqName == null) {
            throwNullabilityException(0);
        }

        // Splits at the last dot: a.b.C gives package a.b and top-level name C.
        return new ClassId(topLevelFqName.parent(), topLevelFqName.shortName());
    }

    /**
     * Returns class name relative to the package FQ name, e.g. A.B.C for class A.B.C in package org.foo.
     */
    @NotNull
    public FqName getRelativeClassName() {
        FqName relativeName = relativeClassName;
        if (relativeName == null) {
            throwNullabilityException(6);
        }

        return relativeName;
    }

    /**
     * If this class id is top level, returns FqName representing it (e.g. kotlin.collections.ArrayList),
     * otherwise returns nested class FqName (e.g. kotlin.collections.Map.Entry).
     *
     * @see #OooOO0o()
     */
    @NotNull
    public FqName asSingleFqName() {
        // With the root package, the relative name alone is the full name, which avoids a leading
        // dot.
        if (packageFqName.isRoot()) {
            FqName relativeName = relativeClassName;
            if (relativeName == null) {
                throwNullabilityException(9);
            }

            return relativeName;
        }

        // Otherwise joins the two with a dot, e.g. package a.b and relative C.D give a.b.C.D.
        return new FqName(packageFqName.asString() + "." + relativeClassName.asString());
    }

    @NotNull
    public String asString() {
        if (packageFqName.isRoot()) {
            String fqName = relativeClassName.asString();
            if (fqName == null) {
                throwNullabilityException(13);
            }

            return fqName;
        }

        // Only package dots become slashes and the relative name keeps its dots, so package a.b
        // with C.D gives "a/b/C.D".
        String fqName = packageFqName.asString().replace('.', '/') + "/" + relativeClassName.asString();
        if (fqName == null) {
            throwNullabilityException(14);
        }

        return fqName;
    }

    /**
     * Returns a ClassId for nested class: name is appended to the current relative class name,
     * and package FQ name remains the same.
     */
    @NotNull
    public ClassId createNestedClassId(@NotNull Name name) {
        if (name == null) {
            throwNullabilityException(8);
        }

        // Keeps the package and local flag; relative C with name D gives C.D.
        return new ClassId(getPackageFqName(), relativeClassName.child(name), isLocal);
    }

    /**
     * Steps out one nesting level: relative A.B gives a ClassId for A with the same package and
     * flag, while a top-level A, whose parent is root, gives null.
     */
    @Nullable
    public ClassId OooO0oO() {
        FqName fqName = relativeClassName.parent();
        return fqName.isRoot() ? null : new ClassId(getPackageFqName(), fqName, isLocal);
    }

    @NotNull
    public FqName getPackageFqName() {
        FqName fqName = packageFqName;
        if (fqName == null) {
            throwNullabilityException(5);
        }

        return fqName;
    }

    @NotNull
    public Name getShortClassName() {
        // Last segment of the relative name: C.D gives D.
        Name shortName = relativeClassName.shortName();
        if (shortName == null) {
            throwNullabilityException(7);
        }

        return shortName;
    }

    public boolean OooOO0O() {
        return isLocal;
    }

    /**
     * True when the relative name has a non-root parent, so for A.B but not for A.
     */
    public boolean OooOO0o() {
        return !relativeClassName.parent().isRoot();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Equal only when package, relative name and local flag all match; two ids that differ
        // only in locality are different.
        return packageFqName.equals(((ClassId)o).packageFqName)
                && relativeClassName.equals(((ClassId)o).relativeClassName)
                && isLocal == ((ClassId)o).isLocal;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares with a multiplier of 31, so equal ids
        // always get equal hashes.
        int result = packageFqName.hashCode();
        result = 31 * result + relativeClassName.hashCode();
        result = 31 * result + Boolean.valueOf(isLocal).hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Root-package ids get a leading '/', so a top-level C prints as "/C" while asString gives
        // "C".
        return packageFqName.isRoot() ? "/" + asString() : asString();
    }

    /**
     * Builds the message from several lookups on kind: a format string, an argument count and up
     * to three arguments; it then throws.
     */
    private static void throwNullabilityException(int kind) {
        String formatString;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                // Kinds 1 through 4 name a constructor parameter.
                formatString = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                // Return-value kinds use this two-placeholder format and end in
                // IllegalStateException; all other kinds report an argument through
                // IllegalArgumentException.
                formatString = "@NotNull method %s.%s must not return null";
                break;
            default:
                formatString = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }

        String className;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                className = "kotlin/reflect/jvm/internal/impl/name/ClassId";
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                className = "kotlin/reflect/jvm/internal/impl/name/ClassId";
                break;
            default:
                className = "kotlin/reflect/jvm/internal/impl/name/ClassId";
                break;
        }

        int count;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                count = 3;
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                count = 2;
                break;
            default:
                count = 3;
                break;
        }

        Object[] args;
        // Sized to the format's placeholders, 2 for return-value kinds and 3 otherwise, so args[2]
        // stays unset for the former.
        args = new Object[count];

        switch (kind) {
            case 1:
            case 3:
                args[0] = "packageFqName";
                break;
            case 2:
                args[0] = "relativeClassName";
                break;
            case 4:
                args[0] = "topLevelName";
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                args[0] = className;
                break;
            case 8:
                args[0] = "name";
                break;
            case 10:
                args[0] = "segment";
                break;
            case 11:
            case 12:
                args[0] = "string";
                break;
            case 0:
            default:
                args[0] = "topLevelFqName";
                break;
        }

        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                args[1] = className;
                break;
            case 5:
                args[1] = "getPackageFqName";
                break;
            case 6:
                args[1] = "getRelativeClassName";
                break;
            case 7:
                args[1] = "getShortClassName";
                break;
            case 9:
                args[1] = "asSingleFqName";
                break;
            case 10:
                args[1] = className;
                break;
            case 13:
            case 14:
                args[1] = "asString";
                break;
            default:
                args[1] = className;
                break;
        }

        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                args[2] = "<init>";
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                break;
            case 8:
                args[2] = "createNestedClassId";
                break;
            case 10:
                args[2] = "startsWith";
                break;
            case 11:
            case 12:
                args[2] = "fromString";
                break;
            case 0:
            default:
                args[2] = "topLevel";
                break;
        }

        // For example, kind 8 yields "Argument for @NotNull parameter 'name' of
        // kotlin/reflect/jvm/internal/impl/name/ClassId.createNestedClassId must not be null".
        String message = String.format(formatString, args);

        RuntimeException exp;
        switch (kind) {
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                exp = new IllegalStateException(message);
                break;
            default:
                exp = new IllegalArgumentException(message);
                break;
        }

        throw exp;
    }
}
