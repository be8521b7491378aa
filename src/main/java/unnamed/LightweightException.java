/*
 * Throwable carrying a message and a byte code that returns itself from fillInStackTrace, so no
 * stack trace is captured.
 */
package unnamed;

public final class LightweightException extends Throwable {
    public final byte code;

    public LightweightException(String s, byte b) {
        super(s);
        this.code = b;
    }

    @Override
    public final Throwable fillInStackTrace() {
        byte b = this.code;
        return this;
    }
}
