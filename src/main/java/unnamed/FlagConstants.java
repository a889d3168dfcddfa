/*
 * Named integer constants that callers compare or combine.
 */
package unnamed;

public interface FlagConstants {
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    /**
     * 3, 6, 11, 24 and 125 are not single bits, so OR-ing them with other constants can set
     * overlapping bits.
     */
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_6 = 6;
    public static final int FLAG_8 = 8;
    public static final int FLAG_11 = 11;
    public static final int FLAG_16 = 16;
    public static final int FLAG_24 = 24;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_125 = 125;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_16777216 = 16777216;
    public static final int FLAG_33554432 = 33554432;
    /**
     * Same value as FLAG_2048, so the two cannot be told apart at run time.
     */
    public static final int FLAG_2048_ALT = 2048;
}
