/*
 * Sends one HTTP/2 window-update frame for a stream through the connection's writer. An
 * IOException closes the whole connection with PROTOCOL_ERROR, and runOnce returns -1 in both
 * cases.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask
extends Task2 {
    public final Connection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(String string, Connection connection, int n, long l) {
        super(string, true);
        this.connection = connection;
        this.streamId = n;
        this.increment = l;
    }

    @Override
    public final long runOnce() {
        try {
            this.connection.writer.windowUpdate(this.streamId, this.increment);
        }
        catch (IOException iOException) {
            Http2ErrorCode errorCode = Http2ErrorCode.PROTOCOL_ERROR;
            this.connection.close(errorCode, errorCode, iOException);
        }
        return -1L;
    }
}
