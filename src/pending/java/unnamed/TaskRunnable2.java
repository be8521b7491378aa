/*
 * Runnable that acts by mode: mode 0 always runs the callback's task, and any other mode runs its
 * flagged task only when the stored ads flag is true and MapUtils is enabled.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable
{
    public final byte mode;
    public final Callback callback;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.callback.runTask();
                break;
            }
            default: {
                // A missing flag value would make the Boolean unboxing throw NullPointerException.
                if (((Boolean)FlagStore.holder.store.get(FlagKeys.adsKey)) && MapUtils.instance.enabled) {
                    this.callback.runFlaggedTask();
                    break;
                }
                break;
            }
        }
    }
    
    public TaskRunnable2(final Callback callback, final byte mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
