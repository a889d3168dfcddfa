package unnamed;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class NullCheck {

    private NullCheck() {
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * Traverses through the array and checks all the elements
     *
     * @param array Any array instance, including arrays of arrays
     * @return array reference
     */
    private static <T> T[] checkAllElements(T[] array) {
        for (int i = 0; i < array.length; i++) {
            checkElement(array[i]);
        }
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T[] checkArray(T[] array) {
        return checkAllElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][] checkArray2D(T[][] array) {
        return checkAllElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][] checkArray4D(T[][][][] array) {
        return checkAllElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][] checkArray3D(T[][][] array) {
        return checkAllElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][][] checkArray5D(T[][][][][] array) {
        return checkAllElements(array);
    }

    /**
     * Checks element of an array. If it is an array, it checks for the elements of that array as well
     */
    private static void checkElement(Object element) {
        Class<?> componentType = element.getClass().getComponentType();
        if (componentType != null && !componentType.isPrimitive()) {
            // is an array
            checkAllElements((Object[]) element);
        }
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(T input) {
        return input;
    }
}
