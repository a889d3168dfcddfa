/*
 * Base for protobuf-lite style messages: it holds a hash cache field, builds uninitialized-message
 * exceptions, and writes a length-prefixed copy of the message to a stream. Its nested Builder
 * declares the clone and merge operations that subclasses supply. Its LimitedInputStream wraps a
 * stream so that no more than a fixed byte count can be read or skipped, which lets a reader
 * consume one delimited message without running into the bytes after it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractMessageLite implements ProtoMessage {
    public int memoizedHashCode = 0;
    public abstract static class Builder<BuilderType extends Builder>
            implements ProtoMessage.Builder {

        public static UninitializedMessageException newUninitializedException(
                ProtoMessage message) {
            return new UninitializedMessageException(message);
        }
        @Override
        public abstract BuilderType clone();

        @Override
        public abstract BuilderType mergeFrom(
                final CodedInputFactory input,
                final ExtensionRegistry extensionRegistry)
                throws IOException;

        /**
         * Caps how many bytes can be consumed from the wrapped stream; once remaining reaches
         * zero, every read reports end of stream even if the underlying stream has more.
         */
        public static final class LimitedInputStream
                extends FilterInputStream {
            private int remaining;

            public LimitedInputStream(InputStream in, int limit) {
                super(in);
                remaining = limit;
            }

            @Override
            public int available() throws IOException {
                // Never reports more bytes than the cap still allows.
                return Math.min(super.available(), remaining);
            }

            @Override
            public int read() throws IOException {
                if (remaining <= 0) {
                    return -1;
                }
                final int result = super.read();
                // End of stream (-1) from the wrapped stream leaves the count unchanged.
                if (result >= 0) {
                    --remaining;
                }
                return result;
            }

            @Override
            public long skip(final long n) throws IOException {
                final long result = super.skip(Math.min(n, remaining));
                if (result >= 0) {
                    remaining -= (int) result;
                }
                return result;
            }

            @Override
            public int read(final byte[] b, final int off, int len) throws IOException {
                if (remaining <= 0) {
                    return -1;
                }
                // Shrinks the request so a bulk read cannot go past the limit, e.g. with remaining
                // 10 and len 64, at most 10 bytes are read.
                len = Math.min(len, remaining);
                final int result = super.read(b, off, len);
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }
        }
    }
    public UninitializedMessageException newUninitializedMessageException() {
        return new UninitializedMessageException(this);
    }
    public void writeDelimitedTo(OutputStream output) throws IOException {
        final int serialized = getSerializedSize();
        // The buffer is sized for the varint length prefix plus the body: a 300-byte message needs
        // a 2-byte prefix, so 302 bytes go into the preferred-size calculation.
        final int bufferSize =
                CodedOutputStream.computePreferredBufferSize(CodedOutputStream.computeRawVarint32Size(serialized) + serialized);
        final CodedOutputStream codedOutput = CodedOutputStream.newInstance(output, bufferSize);
        // The length prefix comes first so a reader can tell where this message ends.
        codedOutput.writeRawVarint32(serialized);
        writeTo(codedOutput);
        // Flush pushes out bytes still held in the coded stream's buffer; it does not close the
        // underlying stream.
        codedOutput.flush();
    }
}
