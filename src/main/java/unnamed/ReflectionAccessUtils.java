/*
 * Reflection helpers: lookup tables between primitive classes and their wrapper classes, a
 * wrapping lookup that tolerates null, and a way to open public members declared in
 * package-private classes. Both maps are filled once in the static block, and the reverse map is
 * derived from the forward one.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectionAccessUtils {

    /**
     * Matches the length of PRIMITIVE_TYPES, which holds the six numeric types plus char and
     * leaves out boolean and void.
     */
    public static final int PRIMITIVE_COUNT = 7;
    public static final Class<?>[] PRIMITIVE_TYPES = new Class<?>[]{
            byte.class,
            short.class,
            char.class,
            int.class,
            long.class,
            float.class,
            double.class
    };
    /**
     * Built from PRIMITIVE_TO_WRAPPER in the static block and ends with eight entries, because the
     * void pair is skipped.
     */
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap<Class<?>, Class<?>>();
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<Class<?>, Class<?>>();

    static {
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        // void maps to itself, so wrapIfPrimitive(void.class) returns void.class.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);
        for (Class<?> key : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> value = PRIMITIVE_TO_WRAPPER.get(key);
            // Only the void pair has equal key and value, so it is the one pair kept out of the
            // reverse map.
            if (!key.equals(value)) {
                WRAPPER_TO_PRIMITIVE.put(value, key);
            }
        }
    }

    public static Class<?> wrapIfPrimitive(Class<?> clazz) {
        // Null and non-primitive classes come back as given; int.class gives Integer.class, and
        // String.class gives String.class.
        return clazz != null && clazz.isPrimitive() ? PRIMITIVE_TO_WRAPPER.get(clazz) : clazz;
    }


    /**
     * 对声明在 package private 类中的 public 成员设置可访问
     *
     * @param member a method, field
     * @return true if the member was made accessible
     */
    public static boolean makeAccessible(AccessibleObject member) {
        // Null or already accessible members return false with no change made.
        if (!(member == null || member.isAccessible())) {
            Member m = (Member) member;
            if (!member.isAccessible()) {
                // Only a public member of a package-private class qualifies; a public member of a
                // public class returns false.
                if (Modifier.isPublic(m.getModifiers()) && isPackagePrivate(((Member) member).getDeclaringClass().getModifiers())) {
                    // A SecurityException from setAccessible is swallowed, and the method then
                    // returns false.
                    try {
                        member.setAccessible(true);
                        return true;
                    } catch (SecurityException e) {
                        //do nothing
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是 package private 修饰符
     */
    public static boolean isPackagePrivate(int modifiers) {
        // Tests the three access bits: FINAL alone (16) masks to 0 and gives true, while PUBLIC |
        // FINAL (17) keeps the public bit and gives false.
        return (modifiers & (Modifier.PRIVATE | Modifier.PROTECTED | Modifier.PUBLIC)) == 0;
    }


}
