/*
 * Continuation that, when resumed through n, stores the result, sets bit 31 of label and re-enters
 * body.a with null and itself.
 */
package unnamed;

public final class SuspendContinuation2 extends l30 {
    public Object result;
    public int label;
    public tj2 savedState;
    public final DecoderWrapper body;

    public SuspendContinuation2(DecoderWrapper body, j30 completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.body.a(null, this);
    }
}
