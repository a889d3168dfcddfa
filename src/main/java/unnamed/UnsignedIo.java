/*
 * Static helpers that treat Java's signed byte, short, int and long as unsigned when widening,
 * comparing, formatting or converting to float and double, plus thin wrappers over ByteBuffer,
 * IntBuffer and RandomAccessFile reads and writes. Widening masks off the sign bits, and
 * comparisons offset both operands by the type's minimum value. Long values above Long.MAX_VALUE
 * reach float, double and String through a private BigInteger step. Narrowing from float and
 * double truncates through int, and some write helpers mask the value before handing it to
 * RandomAccessFile.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class UnsignedIo {

    /**
     * The constructor always throws, so the class is only usable through its static methods, even
     * if instantiated by reflection.
     */
    private UnsignedIo() {
        super();
        throw new Error("Do not instantiate");
    }
    
    public static float byteToFloat(byte value) {
        return unsignedLongToBigInteger(unsignedByteToLong(value)).floatValue();
    }

    public static double unsignedByteToDouble(byte value) {
        return unsignedLongToBigInteger(unsignedByteToLong(value)).doubleValue();
    }

    public static double unsignedIntToDouble(int value) {
        return unsignedLongToBigInteger(unsignedIntToLong(value)).doubleValue();
    }

    public static double unsignedLongToDouble(long value) {
        return unsignedLongToBigInteger(value).doubleValue();
    }

    public static double unsignedShortToDouble(short value) {
        return unsignedLongToBigInteger(unsignedShortToLong(value)).doubleValue();
    }

    public static long unsignedByteToLong(byte value) {
        return Byte.toUnsignedLong(value);
    }

    public static long charToLong(char value) {
        return value & 0xffL;
    }

    public static long unsignedIntToLong(int value) {
        return Integer.toUnsignedLong(value);
    }

    public static long unsignedShortToLong(short value) {
        return Short.toUnsignedLong(value);
    }


    /**
     * Non-negative values pass straight through. A negative long is split into high and low 32-bit
     * halves, each widened as unsigned, and rejoined as high shifted left 32 plus low; -1 becomes
     * 0xFFFFFFFF shifted plus 0xFFFFFFFF, which is 18446744073709551615.
     */
    private static BigInteger unsignedLongToBigInteger(long value) {
        if (value >= 0) {
            return BigInteger.valueOf(value);
        } else {
            return BigInteger.valueOf(unsignedIntToLong((int)(value >>> 32))).shiftLeft(32).add(BigInteger.valueOf(unsignedIntToLong((int)value)));
        }
    }

    public static float unsignedLongToFloat(long value) {
        return unsignedLongToBigInteger(value).floatValue();
    }

    public static float unsignedIntToFloat(int value) {
        return unsignedLongToBigInteger(unsignedIntToLong(value)).floatValue();
    }

    public static float unsignedShortToFloat(short value) {
        return unsignedLongToBigInteger(unsignedShortToLong(value)).floatValue();
    }

    public static int compareUnsignedBytes(byte first, byte second) {
        // Both bytes are first widened to 0..255, so the offset comparison orders them as
        // unsigned; (byte)-1 (255) ranks above (byte)1.
        return compareUnsignedInts(unsignedByteToInt(first), unsignedByteToInt(second));
    }

    public static int compareUnsignedInts(int first, int second) {
        // Adding Integer.MIN_VALUE flips the sign bit, which maps unsigned order onto signed
        // order: -1 (0xFFFFFFFF) becomes 0x7FFFFFFF and 1 becomes 0x80000001, so -1 compares
        // greater than 1.
        return Integer.compare(first + -2147483648, second + -2147483648);
    }

    public static int compareUnsignedShorts(short first, short second) {
        return compareUnsignedInts(unsignedShortToInt(first), unsignedShortToInt(second));
    }

    public static int compareUnsignedLongs(long first, long second) {
        // Uses the same sign-bit flip as compareUnsignedInts, with Long.MIN_VALUE, so -1L ranks
        // above every other long.
        return Long.compare(first + -9223372036854775808L, second + -9223372036854775808L);
    }

    public static String unsignedByteToString(byte value) {
        return Long.toString(unsignedByteToLong(value));
    }
    
    public static String unsignedByteToRadixString(byte value, int radix) {
        return Long.toString(unsignedByteToLong(value), radix);
    }

    /**
     * Widening to long first makes -1 print as "4294967295" rather than "-1".
     */
    public static String unsignedIntToString(int value) {
        return Long.toString(unsignedIntToLong(value));
    }

    public static String unsignedLongToString(long value) {
        return unsignedLongToBigInteger(value).toString();
    }

    public static String unsignedIntToRadixString(int value, int radix) {
        return Long.toString(unsignedIntToLong(value), radix);
    }

    /**
     * Goes through BigInteger so values above Long.MAX_VALUE print unsigned; -1 in radix 16 gives
     * "ffffffffffffffff".
     */
    public static String unsignedLongToRadixString(long value, int radix) {
        return unsignedLongToBigInteger(value).toString(radix);
    }

    public static String unsignedShortToString(short value) {
        return Long.toString(unsignedShortToLong(value));
    }

    public static short unsignedByteToShort(byte value) {
        // Masking with 255 before the cast keeps the value non-negative; (byte)-1 becomes 255.
        return (short)(value & 255);
    }

    public static int unsignedShortToInt(short value) {
        // The char literal is 65535 used as an int mask, so (short)-2 becomes 65534.
        return value & '\uffff';
    }

    public static int unsignedByteToInt(byte value) {
        return value & 255;
    }

    /**
     * Only the char's low byte survives, as in charToLong.
     */
    public static short charToShort(char value) {
        return (short)(value & 255);
    }

    public static int charLowByteToInt(char value) {
        return value & 255;
    }

    /**
     * Java's cast truncates toward zero, maps NaN to 0, and clamps out-of-range values to
     * Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static int doubleToInt(double value) {
        return (int)value;
    }

    public static int floatToInt(float value) {
        return (int)value;
    }

    public static long doubleToLong(double value) {
        return (long)value;
    }

    public static long floatToLong(float value) {
        return (long)value;
    }

    /**
     * Truncates to int first, then keeps the low 16 bits: 70000.9 gives 70000, then 4464; 1e10
     * clamps to Integer.MAX_VALUE, then becomes -1.
     */
    public static short doubleToShort(double value) {
        return (short)((int)value);
    }

    public static short floatToShort(float value) {
        return (short)((int)value);
    }

    /**
     * Truncates to int first, then keeps the low 8 bits: 300.7 gives 300, then 44.
     */
    public static byte doubleToByte(double value) {
        return (byte)((int)value);
    }

    public static byte floatToByte(float value) {
        return (byte)((int)value);
    }

    public static void getBytesFully(ByteBuffer buffer, byte[] dst) {
        buffer.get(dst);
    }

    public static int getIntAt(IntBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static int getIntValue(ByteBuffer buffer) {
        return buffer.getInt();
    }

    public static short getShortValue(ByteBuffer buffer) {
        return buffer.getShort();
    }

    public static byte getByte(ByteBuffer buffer) {
        return buffer.get();
    }

    public static byte getByteAt(ByteBuffer buffer, int index) {
        return buffer.get(index);
    }

    /**
     * Returns the same buffer, with its position advanced by length.
     */
    public static ByteBuffer getBytesRange(ByteBuffer buffer, byte[] dst, int offset, int length) {
        return buffer.get(dst, offset, length);
    }

    public static void readFullyBytes(RandomAccessFile file, byte[] buf) throws IOException {
        file.readFully(buf);
    }

    /**
     * Returns the number of bytes actually read, which may be less than len, or -1 at end of file;
     * readFullyBytes instead fills the whole array or throws EOFException.
     */
    public static int readBytesRange(RandomAccessFile file, byte[] buf, int off, int len) throws IOException {
        return file.read(buf, off, len);
    }

    public static byte readByteValue(RandomAccessFile file) throws IOException {
        return file.readByte();
    }

    public static short readShortValue(RandomAccessFile file) throws IOException {
        return file.readShort();
    }

    public static char readCharValue(RandomAccessFile file) throws IOException {
        return file.readChar();
    }

    public static int readIntValue(RandomAccessFile file) throws IOException {
        return file.readInt();
    }

    public static long readLongValue(RandomAccessFile file) throws IOException {
        return file.readLong();
    }

    public static ByteBuffer putByteValue(ByteBuffer buffer, byte value) {
        return buffer.put(value);
    }

    /**
     * The absolute put leaves the buffer's position unchanged, unlike putByteValue, which advances
     * it by one.
     */
    public static ByteBuffer putByteAt(ByteBuffer buffer, int index, byte value) {
        return buffer.put(index, value);
    }

    public static ByteBuffer putIntValue(ByteBuffer buffer, int value) {
        return buffer.putInt(value);
    }

    public static IntBuffer putIntBufferAt(IntBuffer buffer, int index, int value) {
        return buffer.put(index, value);
    }

    public static IntBuffer putIntBufferValue(IntBuffer buffer, int value) {
        return buffer.put(value);
    }

    public static IntBuffer putIntBufferArray(IntBuffer buffer, int[] src) {
        return buffer.put(src);
    }

    public static IntBuffer putIntBufferRange(IntBuffer buffer, int[] src, int offset, int length) {
        return buffer.put(src, offset, length);
    }

    public static ByteBuffer putLongAt(ByteBuffer buffer, int index, long value) {
        return buffer.putLong(index, value);
    }

    public static ByteBuffer putIntAt(ByteBuffer buffer, int index, int value) {
        return buffer.putInt(index, value);    }

    public static ByteBuffer putShortAt(ByteBuffer buffer, int index, short value) {
        return buffer.putShort(index, value);
    }

    public static ByteBuffer putShortValue(ByteBuffer buffer, short value) {
        return buffer.putShort(value);
    }

    public static ByteBuffer wrapBytes(final byte buf[]) {
        return ByteBuffer.wrap(buf);
    }

    public static ByteBuffer wrapBytesRange(final byte buf[], final int offset, final int length) {
        return ByteBuffer.wrap(buf, offset, length);
    }

    public static void writeBytesRange(RandomAccessFile file, byte[] buf, int off, int len) throws IOException {
        file.write(buf, off, len);
    }

    public static void writeByteValue(RandomAccessFile file, byte value) throws IOException {
        // writeByte keeps only the low 8 bits, so the masked int writes the same byte as value
        // itself.
        file.writeByte(unsignedByteToInt(value));
    }

    public static void writeCharValue(RandomAccessFile file, char value) throws IOException {
        file.writeChar(charLowByteToInt(value));
    }

    public static void writeShortValue(RandomAccessFile file, short value) throws IOException {
        // writeShort writes the low 16 bits, so the masked value produces the same two bytes as
        // the signed short.
        file.writeShort(unsignedShortToInt(value));
    }

    public static void writeIntValue(RandomAccessFile file, int value) throws IOException {
        file.writeInt(value);
    }

    public static String unsignedShortToRadixString(short value, int radix) {
        return Long.toString(unsignedShortToLong(value), radix);
    }

    public static void writeLongValue(RandomAccessFile file, long value) throws IOException {
        file.writeLong(value);
    }
}
