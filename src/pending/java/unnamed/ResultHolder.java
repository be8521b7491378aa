/*
 * Suspend frame holding a step's locals; invokeSuspend saves the result, sets the sign bit of
 * flags and resumes owner with this frame.
 */
package unnamed;

public final class ResultHolder extends ResultNode {
    public String text;
    public String[] parts;
    public int index;
    public int count;
    public int offset;
    public Object result;
    public int flags;
    public StepSource source;
    public final StepHandler owner;

    public ResultHolder(StepHandler handler, ResultNode resultNode) {
        super(resultNode);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resume(null, 0, this);
    }
}
