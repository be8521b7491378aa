/*
 * Resumes a suspended SuspendingHandler.handle call: it stores the resumed result, sets the top
 * bit of labelBits, and re-enters handle with this continuation.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object spilledResult;
    public int labelBits;
    public final SuspendingHandler owner;

    public CoroutineContinuation(final SuspendingHandler handler, final Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.spilledResult = o;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
