/*
 * Writes a body to the connection's ByteSink in HTTP/1.1 chunked transfer encoding. Each write
 * becomes one chunk framed by its hex length. close sends the terminating zero-length chunk, swaps
 * the timeout policy to NONE, releases and resets the old policy and sets connection.state to 3.
 * flush and close do nothing once closed.
 */
package unnamed;

public final class ChunkedSink implements DataSink {

    public final ConnectionHolder connection;
    public final Timeout timeout;
    public boolean closed;

    public ChunkedSink(ConnectionHolder connection) {
        this.connection = connection;
        ByteSink sink = (ByteSink) connection.sink;
        this.timeout = new Timeout(sink.sinkTimeout());
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.timeout;
    }

    @Override
    public synchronized void close() {
        if (this.closed) return;
        this.closed = true;
        ByteSink sink = (ByteSink) connection.sink;
        // Terminating zero-length chunk.
        sink.writeUtf8("0\r\n\r\n");
        Timeout delegate = this.timeout;
        TimeoutPolicy old = delegate.policy;
        delegate.policy = TimeoutPolicy.NONE;
        old.release();
        old.reset();
        connection.state = 3;
    }

    @Override
    public synchronized void flush() {
        if (this.closed) return;
        ((ByteSink) connection.sink).flush();
    }

    @Override
    public void write(ByteWriter source, long byteCount) {
        ByteSink sink = (ByteSink) connection.sink;
        if (this.closed) {
            Failures.fail("closed");
            return;
        }
        // A zero-length chunk would read as the end of the body, so empty writes emit nothing.
        if (byteCount == 0L) {
            return;
        }
        // Example: 300 bytes go out as 12c, CRLF, the 300 bytes, CRLF.
        sink.writeUtf8(Long.toHexString(byteCount));
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }
}
