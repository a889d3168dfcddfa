/*
 * Wraps a JVM internal class name such as a/b/Outer$Inner and converts between it and Kotlin
 * FqName values. Three static factories build it: from a ClassId, with slashes for the package and
 * '$' between nested classes; from an FqName treated as having no nested classes; or from an
 * internal name as given. The getters derive their results from that one stored string, and
 * equality and hashing use only it. $$$reportNull$$$0 turns null arguments and null results into
 * exceptions.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

public class JvmClassName {
    @NotNull
    public static JvmClassName byClassId(@NotNull ClassId classId) {
        if (classId == null) {
            $$$reportNull$$$0(1);
        }

        FqName packageName = classId.getPackageFqName();
        // Nested class separators become '$': package a.b with relative name Outer.Inner gives
        // a/b/Outer$Inner, and a root package gives just Outer$Inner.
        String relativeClassName = classId.getRelativeClassName().asString().replace('.', '$');
        JvmClassName jvmClassName;
        if (packageName.isRoot()) {
            jvmClassName = new JvmClassName(relativeClassName);
        }
        else {
            jvmClassName = new JvmClassName(packageName.asString().replace('.', '/') + "/" +
                                                                                relativeClassName);
        }

        return jvmClassName;
    }

    @NotNull
    public static JvmClassName byFqNameWithoutInnerClasses(@NotNull FqName fqName) {
        if (fqName == null) {
            $$$reportNull$$$0(2);
        }

        JvmClassName name;
        // Every dot becomes a slash, so a.b.C gives a/b/C; a nested name such as a.b.Outer.Inner
        // would come out as a/b/Outer/Inner, without a '$'.
        name = new JvmClassName(fqName.asString().replace('.', '/'));
        name.packageFqName = fqName;
        return name;
    }

    @NotNull
    public static JvmClassName byInternalName(@NotNull String name) {
        if (name == null) {
            $$$reportNull$$$0(0);
        }

        return new JvmClassName(name);
    }

    private final String internalName;
    private FqName packageFqName;

    private JvmClassName(@NotNull String name) {
        if (name == null) {
            $$$reportNull$$$0(5);
        }

        internalName = name;
    }

    @NotNull
    public String getInternalName() {
        String tmp = internalName;
        if (tmp == null) {
            $$$reportNull$$$0(8);
        }
        return tmp;
    }

    @NotNull
    public FqName getFqNameForClassNameWithoutDollars() {
        // Only slashes become dots and '$' is kept, so a/b/Outer$Inner gives a.b.Outer$Inner.
        return new FqName(internalName.replace('/', '.'));
    }

    @NotNull
    public FqName getPackageFqName() {
        // The package is everything before the last slash, so a/b/C gives a.b; a name with no
        // slash belongs to the root package.
        int lastSlash = internalName.lastIndexOf("/");
        if (lastSlash == -1) {
            FqName tmp = FqName.ROOT;
            if (tmp == null) {
                $$$reportNull$$$0(7);
            }
            return tmp;
        }
        else {
            return new FqName(internalName.substring(0, lastSlash).replace('/', '.'));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JvmClassName className = (JvmClassName) o;

        // Only internalName is compared, so names built by different factories are equal when
        // their strings match.
        return internalName.equals(className.internalName);
    }

    @Override
    public int hashCode() {
        return internalName.hashCode();
    }

    @Override
    public String toString() {
        return internalName;
    }

    private static /* synthetic */ void $$$reportNull$$$0(int n) {
        // Argument messages need three slots (parameter, class, method); result messages need two
        // (class, method).
        Object[] arrobject = new Object[n != 3 && n != 6 && n != 7 && n != 8 ? 3 : 2];
        switch (n) {
            case 1: {
                arrobject[0] = "classId";
                break;
            }
            case 2: 
            case 4: {
                arrobject[0] = "fqName";
                break;
            }
            case 3: 
            case 6: 
            case 7: 
            case 8: {
                arrobject[0] = "kotlin/reflect/jvm/internal/impl/resolve/jvm/JvmClassName";
                break;
            }
            default: {
                arrobject[0] = "internalName";
                break;
            }
        }
        switch (n) {
            case 3: {
                arrobject[1] = "byFqNameWithoutInnerClasses";
                break;
            }
            case 6: {
                arrobject[1] = "getFqNameForClassNameWithoutDollars";
                break;
            }
            case 7: {
                arrobject[1] = "getPackageFqName";
                break;
            }
            case 8: {
                arrobject[1] = "getInternalName";
                break;
            }
            default: {
                arrobject[1] = "kotlin/reflect/jvm/internal/impl/resolve/jvm/JvmClassName";
                break;
            }
        }
        switch (n) {
            default: {
                arrobject[2] = "byInternalName";
                break;
            }
            case 5: {
                arrobject[2] = "<init>";
                break;
            }
            case 3: 
            case 6: 
            case 7: 
            case 8: {
                break;
            }
            case 2: 
            case 4: {
                arrobject[2] = "byFqNameWithoutInnerClasses";
                break;
            }
            case 1: {
                arrobject[2] = "byClassId";
                break;
            }
        }
        String string2 = String.format(n != 3 && n != 6 && n != 7 && n != 8 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null", arrobject);
        // The default branch throws for argument codes, while the result codes fall through to the
        // IllegalStateException below.
        switch (n) {
            default: {
                throw new IllegalArgumentException(string2);
            }
            case 3: 
            case 6: 
            case 7: 
            case 8:
        }
        throw new IllegalStateException(string2);
    }
}
