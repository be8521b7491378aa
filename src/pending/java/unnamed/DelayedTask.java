/*
 * Runnable with two stages chosen by kind. Kind 0 wraps the same target, index and value in a kind
 * 1 task and hands it to the target's executor. Kind 1 calls target.update with index minus one
 * and the value.
 */
package unnamed;

public final class DelayedTask implements Runnable {

    public final TaskHost target;
    public final int index;
    public final int value;

    public DelayedTask(TaskHost target, int index, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int value = this.value;
        int index = this.index;
        TaskHost target = this.target;
        switch (kind) {
            case 0:
                DelayedTask task = new DelayedTask(
                    target, index, value, (byte)1);
                target.executor.execute((Runnable)task);
                return;
            default:
                int previous = index - 1;
                target.update(previous, value);
        }
    }

    public final byte kind;
}
