/*
 * Maps an int into a wrapped range whose bounds are both 0 with modulus 1, so any input, such as
 * 7, yields 0.
 */
package unnamed;

public final class IndexMath {

    public static final int wrapIndex(int n) {
        int min = 0;
        if (n <= min) return min;
        else {
            int max = 0;
            return min + modulo(modulo(n - min) - modulo(max - min));
        }
    }

    private static final int modulo(int n) {
        int r1 = n % 1;
        return r1 >= 0 ? r1 : r1 + 1;
    }


}
