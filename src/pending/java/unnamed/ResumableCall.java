/*
 * Continuation frame that keeps SlotProcessor.process locals across suspension. On resume it
 * stores the result, sets the sign bit of labelState to mark a resumed call, and re-enters process
 * with this frame.
 */
package unnamed;

public final class ResumableCall
extends l30 {
    public Object result;
    public int labelState;
    public ActionCallback cursor;
    public long offset;
    public SlotState session;
    public final SlotProcessor parent;

    public ResumableCall(SlotProcessor parent, l30 completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object n(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return this.parent.process(0L, null, this);
    }
}
