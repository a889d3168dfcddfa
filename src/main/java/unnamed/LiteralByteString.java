/*
 * A ByteString whose content is a whole byte array read from getOffset(), which is 0 here. Reads,
 * hashing, UTF-8 checks and writes translate the caller's index by getOffset() and work directly
 * on bytes. The hash is computed lazily in hashCode and cached in a field where 0 means not yet
 * computed. Equality compares bytes with other literal strings, delegates to ByteStringHelper, and
 * rejects any other ByteString type with an exception.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

public class LiteralByteString extends ByteString {
    /**
     * Public and stored without a copy, so changing this array changes the string's content and
     * can leave a cached hash stale.
     */
    public final byte[] bytes;
    /**
     * 0 marks the hash as not yet computed.
     */
    private int hash = 0;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Polynomial hash: each byte, sign-extended, is added after the running value is multiplied by
     * 31, and int overflow wraps. Passing h in lets one hash continue over several ranges.
     */
    public static int partialHash(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; ++i) {
            h = (h * 31) + bytes[i];
        }
        return h;
    }

    @Override
    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public boolean isValidUtf8() {
        int offset = getOffset();
        return Utf8Validator.isValidUtf8(bytes, offset, offset + size());
    }

    @Override
    public ByteIterator iterator() {
        return new LiteralByteIterator();
    }

    @Override
    public CodedInputFactory newCodedInput() {
        return CodedInputFactory.newInstance(this);
    }

    @Override
    public int isValidUtf8Range(int state, int offset, int length) {
        int index = getOffset() + offset;
        return Utf8Validator.partialIsValidUtf8(state, bytes, index, index + length);
    }

    @Override
    public int hashRange(int h, int offset, int length) {
        return partialHash(h, bytes, getOffset() + offset, length);
    }

    /**
     * Returns only the cached value, which stays 0 until hashCode has run.
     */
    @Override
    public int getHash() {
        return hash;
    }

    @Override
    public String decodeString(String charsetName) throws UnsupportedEncodingException {
        return new String(bytes, getOffset(), size(), charsetName);
    }

    @Override
    public void writeTo(OutputStream outputStream, int offset, int length) throws IOException {
        outputStream.write(bytes, getOffset() + offset, length);
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    /**
     * Compares length bytes of this string from its start against other starting at offset. It
     * throws when length or offset + length exceeds the other's size; for example, size 10, offset
     * 4 and length 7 give 11 > 10 and throw.
     */
    public boolean equalsRange(LiteralByteString other, int offset, int length) {
        if (length > other.size()) {
            int size = this.size();
            StringBuilder sb = new StringBuilder(40);
            sb.append("Length too large: ");
            sb.append(length);
            sb.append(size);
            throw new IllegalArgumentException(sb.toString());
        }
        if (offset + length > other.size()) {
            int size = other.size();
            StringBuilder sb = new StringBuilder(59);
            sb.append("Ran off end of other: ");
            sb.append(offset);
            sb.append(", ");
            sb.append(length);
            sb.append(", ");
            sb.append(size);
            throw new IllegalArgumentException(sb.toString());
        }
        byte[] thisBytes = bytes;
        byte[] otherBytes = other.bytes;
        int end = getOffset() + length;
        int j = getOffset();
        int k = other.getOffset() + offset;
        while (j < end) {
            if (thisBytes[j] != otherBytes[k]) {
                return false;
            }
            j++;
            k++;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) other).size()) {
            return false;
        }
        // Two empty strings are equal whatever their type.
        if (size() == 0) {
            return true;
        }
        if (other instanceof LiteralByteString) {
            LiteralByteString otherAsLiteral = (LiteralByteString) other;
            return equalsRange(otherAsLiteral, 0, size());
        } else if (other instanceof ByteStringHelper) {
            // Lets the other type apply its own comparison.
            return other.equals(this);
        } else {
            String valueOf = String.valueOf(String.valueOf(other.getClass()));
            int length = valueOf.length();
            StringBuilder sb = new StringBuilder(length + 49);
            sb.append("Has a new type of ByteString been created? Found ");
            sb.append(valueOf);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * The hash is seeded with the size. For bytes {1, 2}: 2*31+1 = 63, then 63*31+2 = 1955. A
     * computed hash of 0 is stored as 1 so it is not recomputed on every call.
     */
    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = hashRange(size, 0, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    /**
     * A flat leaf: depth 0 and balanced.
     */
    @Override
    public int getTreeDepth() {
        return 0;
    }

    @Override
    public boolean isBalanced() {
        return true;
    }

    public int getOffset() {
        return 0;
    }


    /**
     * Iterates from position 0 up to the size captured when the iterator was made.
     */
    public class LiteralByteIterator implements ByteIterator {
        private final int limit = size();
        private int position = 0;

        private LiteralByteIterator() { }

        @Override
        public Byte next() {
            return nextByte();
        }

        @Override
        public boolean hasNext() {
            return position < limit;
        }

        @Override
        public byte nextByte() {
            // Reading past the end turns the array error into NoSuchElementException, as Iterator
            // requires.
            try {
                return bytes[position++];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new NoSuchElementException(e.getMessage());
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
