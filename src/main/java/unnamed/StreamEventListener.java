/*
 * Callbacks a stream reports through: errors, I/O failures, settings, closure, pings and status
 * codes.
 */
package unnamed;

import java.io.IOException;

public interface StreamEventListener {
    void onError(String message, Exception exception);

    void onFailure(IOException error);

    void onSettings(boolean flag, long value);

    void onClosed();

    void onPing(int first, int second);

    void onStatus(int status);
}
