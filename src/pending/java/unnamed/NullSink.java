/*
 * Sink that discards data.
 */
package unnamed;

public final class NullSink implements OutputSink {

    @Override
    public final void write(ByteWriter source, long byteCount) {
        source.skip(byteCount);
    }

    @Override
    public final void flush() {
    }

    @Override
    public final TimeoutPolicy timeout() {
        return TimeoutPolicy.NONE;
    }

    @Override
    public final void close() {
    }
}
