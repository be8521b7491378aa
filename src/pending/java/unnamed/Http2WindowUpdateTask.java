/*
 * Task that writes one frame for the stream with the given window size through the connection's
 * writer. A write failure fails the whole connection with PROTOCOL_ERROR as both error codes.
 * runOnce always returns -1L.
 */
package unnamed;

import java.io.IOException;

public final class Http2WindowUpdateTask extends Task2 {

    public final int streamId;
    public final Connection connection;
    public final int windowSize;

    public Http2WindowUpdateTask(String name, Connection connection, int streamId, int windowSize) {
        super(name,true);
        this.connection = connection;
        this.streamId = streamId;
        this.windowSize = windowSize;
    }

    @Override
    public final long runOnce() {
        Connection connection = this.connection;
        int streamId = this.streamId;
        int windowSize = this.windowSize;
        try {
            connection.writer.writeFrame(streamId, windowSize, true);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.failConnection(errorCode, errorCode, e);
        }
        return -1L;
    }
}
