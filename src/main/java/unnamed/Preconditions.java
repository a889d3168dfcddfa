/*
 * Provides static null checks, null-tolerant equality and hashing, and ToStringHelper, a builder
 * that renders a class name followed by braces holding the entries added to it. The toStringHelper
 * overloads derive a name through simpleName and create a helper. Each add or addValue call
 * appends a holder to a singly linked list, and toString walks that list in insertion order. The
 * class has a private constructor and cannot be instantiated.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * 类似 {@link Objects} 的辅助方法。
 */
public final class Preconditions {


    //---------------------------------------------------------------------------

    /**
     * @return a string helper
     */
    public static ToStringHelper toStringHelper(
            Class<?> cls) {
        // Routes through simpleName, so a Class gives the same name as the Object overload does
        // for one of its instances.
        return toStringHelper(simpleName(cls));
    }


    //---------------------------------------------------------------------------


    public static <T> T checkNotNull(T object) {
        // Objects.requireNonNull throws a NullPointerException with no message for null.
        Objects.requireNonNull(object);
        return object;
    }


    //---------------------------------------------------------------------------


    public static <T> T checkNotNull(T object, @Nullable Object msg) {
        // The message goes through String.valueOf, so a null msg produces the message text null.
        if(object == null) {
            throw new NullPointerException(String.valueOf(msg));
        }
        return object;
    }


    //---------------------------------------------------------------------------


    public static boolean equal(@Nullable Object a,
                                @Nullable Object b) {
        // a == b covers both being null and the same instance; otherwise equals is called only on
        // a non-null a, so equal(null, null) is true and equal(null, "x") is false.
        return a == b || (a != null && a.equals(b));
    }


    //---------------------------------------------------------------------------


    public static <T> T firstNonNull(@Nullable T a, @Nullable T b) {
        // b is checked only when a is null, so firstNonNull(null, null) throws a
        // NullPointerException, while a non-null a is returned without looking at b.
        return a != null ? a : checkNotNull(b);
    }


    //---------------------------------------------------------------------------


    public static <T> T requireNonNull(T object) {
        Objects.requireNonNull(object);
        return object;
    }


    //---------------------------------------------------------------------------


    public static int hashCodeOf(@Nullable Object... objects) {
        // Arrays.hashCode over the varargs array: hashCodeOf() with no arguments returns 1, and a
        // null array passed explicitly returns 0.
        return Arrays.hashCode(objects);
    }


    //---------------------------------------------------------------------------


    public static <T> T checkNotNullWithMessage(T object, String str) {
        // Unlike checkNotNull(object, msg), str is passed straight to Objects.requireNonNull as
        // the exception message.
        Objects.requireNonNull(object, str);
        return object;
    }


    //---------------------------------------------------------------------------


    /**
     * @return the part of the given class name after the last '$',
     *     or after the last '.' if there is no '$'.
     */
    public static String simpleName(Class<?> cls) {
        // The class name is first rewritten by a regex replace with decoded pattern and
        // replacement. It is then cut after the last '$', or after the last '.' if there is none;
        // with neither, lastIndexOf gives -1 and substring(0) keeps the whole string. For a name
        // the replace leaves as a.b.Outer$Inner, the result is Inner.
        String simpleName =
                cls.getName().replaceAll(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""));

        int lastDollar = simpleName.lastIndexOf('$');
        if(lastDollar == -1) {
            lastDollar = simpleName.lastIndexOf('.');
        }
        return simpleName.substring(lastDollar + 1);
    }


    //---------------------------------------------------------------------------


    public static ToStringHelper toStringHelper(Object self) {
        // self.getClass() throws on a null self, so a null value cannot reach the helper.
        return new ToStringHelper(simpleName(self.getClass()));
    }


    //---------------------------------------------------------------------------


    public static ToStringHelper toStringHelper(String className) {
        return new ToStringHelper(className);
    }


    //---------------------------------------------------------------------------

    public static final class ToStringHelper {
        private final String className;
        /**
         * template is a head node that is never printed; tail always points at the last holder, so
         * each append is a constant-time link.
         */
        private final ValueHolder template = new ValueHolder();
        private ValueHolder tail = template;
        /**
         * Read only in toString; holders with null values stay in the list and are just skipped
         * when the string is rendered.
         */
        private boolean omitNullValues;

        public ToStringHelper(String className) {
            this.className = checkNotNull(className);
        }

        //---------------------------------------------------------------------------


        private ToStringHelper addUnnamedValue(@Nullable Object value) {
            // Unnamed holders keep a null name, so toString prints only their value.
            ValueHolder holder = newHolder();
            holder.value = value;
            return this;
        }

        //---------------------------------------------------------------------------

        private ValueHolder newHolder() {
            // The new holder is linked after the current tail and becomes the tail, so the order
            // of add calls is the printed order.
            ValueHolder holder = new ValueHolder();
            tail.next = holder;
            tail = holder;
            return holder;
        }


        //---------------------------------------------------------------------------

        private ToStringHelper addNamed(String name, @Nullable Object value) {
            ValueHolder holder = newHolder();
            holder.value = value;
            holder.name = checkNotNull(name);
            return this;
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, char value) {
            // Primitive overloads store a String, which is never null, so omitNullValues can only
            // drop values added through the Object overloads.
            return addNamed(name, String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, double value) {
            return addNamed(name, String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, float value) {
            return addNamed(name, String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, int value) {
            return addNamed(name, String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, @Nullable Object value) {
            return addNamed(name, value);
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, long value) {
            return addNamed(name, String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper add(String name, boolean value) {
            return addNamed(name, String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper addValue(char value) {
            return addUnnamedValue(String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper addValue(double value) {
            return addUnnamedValue(String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper addValue(int value) {
            return addUnnamedValue(String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper addValue(float value) {
            return addUnnamedValue(String.valueOf(value));
        }

        //---------------------------------------------------------------------------


        public ToStringHelper addValue(long value) {
            return addUnnamedValue(String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        public ToStringHelper addValue(@Nullable Object value) {
            return addUnnamedValue(value);
        }

        //---------------------------------------------------------------------------


        public ToStringHelper omitNullValues() {
            // One-way switch: no method clears it, and it affects every later toString call.
            omitNullValues = true;
            return this;
        }

        //---------------------------------------------------------------------------


        public ToStringHelper addValue(boolean value) {
            return addUnnamedValue(String.valueOf(value));
        }


        //---------------------------------------------------------------------------


        @Override
        public String toString() {
            // The separator starts as the decoded-free initial value and is replaced by the
            // decoded separator only after an entry is printed, so skipped null entries leave no
            // extra separator. For example, a=1, then b=null, then an unnamed c with nulls omitted
            // renders as the class name and braces around a=1, the separator and c.
            boolean omitNullValuesSnapshot = omitNullValues;
            String nextSeparator = "";
            StringBuilder builder = new StringBuilder(32);
            builder.append(className).append('{');
            for(ValueHolder valueHolder = template.next;
                valueHolder != null;
                valueHolder = valueHolder.next) {
                if(!omitNullValuesSnapshot || valueHolder.value != null) {
                    builder.append(nextSeparator);
                    nextSeparator = StringDecoder.decode("");
                    if(valueHolder.name != null) {
                        builder.append(valueHolder.name).append('=');
                    }
                    // StringBuilder.append(Object) writes null for a null value when nulls are not
                    // omitted, and otherwise calls the value's toString.
                    builder.append(valueHolder.value);
                }
            }
            return builder.append('}').toString();
        }


        //---------------------------------------------------------------------------

        public static final class ValueHolder {
            /**
             * The fields are public but the constructor is private, so only the enclosing
             * ToStringHelper creates holders.
             */
            public String name;
            public Object value;
            public ValueHolder next;

            private ValueHolder() {}
        }
    }

    //---------------------------------------------------------------------------

    private Preconditions() {}
}
