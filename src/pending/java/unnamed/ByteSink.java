/*
 * Byte-writing contract that is also a writable NIO channel. Each write method returns the sink so
 * that calls can be chained, flush is redeclared without a checked exception, and buffer exposes
 * the underlying ByteWriter.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends ByteOutput, WritableByteChannel {

    ByteSink write(final byte[] source);

    ByteSink writeBytesAt(final int beginIndex, final byte[] source);

    ByteSink writeByte(final int b);

    ByteSink writeByteString(final OptionItem byteString);

    ByteSink writeShort(final int s);

    ByteSink writeInt(final int i);

    ByteSink writeLong(final long v);

    ByteSink writeDecimalLong(final long v);

    ByteSink writeUtf8(final String string);

    ByteSink writeUtf8Range(final String string, final int beginIndex, final int endIndex);

    @Override
    void flush();

    ByteWriter buffer();
}
