/*
 * Exposes a scheduled task as a ScheduledFuture: the constructor schedules a Provider3 action
 * bound to this adapter, and delay queries and ordering are passed to that future. cancel()
 * forwards cancellation, allowing interruption only when the stored value is a CancelSignal that
 * permits it.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureAdapter extends AbstractFutureBase implements ScheduledFuture {
    public final ScheduledFuture future;

    public ScheduledFutureAdapter(TaskScheduler scheduler) {
        future = scheduler.schedule(new Provider3(this, (byte) 9));
    }

    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        return future.compareTo(delayed);
    }

    @Override
    public final void cancel() {
        Future delegate = future;
        Object state = value;
        // Cancel the delegate future with the appropriate interrupt flag
        delegate.cancel(state instanceof CancelSignal && ((CancelSignal) state).mayInterruptIfRunning);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return future.getDelay(unit);
    }
}
