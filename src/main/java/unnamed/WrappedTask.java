/*
 * Runnable that runs the task it was given, on whatever thread calls run.
 */
package unnamed;

/** Kind 0: runs a task. */
public final class WrappedTask implements Runnable {
    public final Runnable task;
    public final byte kind;

    public WrappedTask(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
