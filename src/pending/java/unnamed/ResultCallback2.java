/*
 * Receiver for one operation's outcome: cancellation, completion, or an ak4 result.
 */
package unnamed;

public interface ResultCallback2 {
    void onCancelled();

    void onFinished();

    void onResult(ak4 result);
}
