/*
 * Runs a delegate and then reschedules itself on a SchedulerWorker at a fixed rate. Each next
 * start is computed as baseTime plus runCount periods, so delays do not pile up from run to run.
 * The handle holds the currently scheduled piece, and disposing it stops rescheduling after the
 * current run.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class PeriodicTask implements Runnable {
    public final Runnable delegate;
    public final TaskHandle handle;
    public final SchedulerWorker worker;
    public final long periodNanos;

    public long runCount;
    public long baseTime;
    public long lastTick;

    public PeriodicTask(final SchedulerWorker scheduler, long baseTime, Runnable decorated, long firstTick, TaskHandle handle, long period) {
        this.worker = scheduler;
        this.delegate = decorated;
        this.handle = handle;
        this.periodNanos = period;
        this.lastTick = firstTick;
        this.baseTime = baseTime;
    }

    @Override
    public final void run() {
        delegate.run();
        final AtomicReference handle = this.handle;
        // Checked after the delegate runs, so a run already under way finishes but is not
        // scheduled again.
        if ((DisposableResource) handle.get() == DisposeState.DISPOSED) {
            return;
        }
        SchedulerWorker scheduler = worker;
        scheduler.getClass();

        TimeUnit unit = TimeUnit.NANOSECONDS;
        long now = ClockSettings.now(unit);
        long slop = ClockSettings.driftToleranceNanos;
        long last = lastTick;
        long period = periodNanos;
        long nextTick;
        // Keep the fixed rate while the clock stays within tolerance, otherwise restart the base from now
        if (now + slop >= last && now < last + period + slop) {
            long base = baseTime;
            nextTick = (runCount += 1L) * period + base;
        } else {
            nextTick = now + period;
            baseTime = nextTick - period * (runCount += 1L);
        }
        lastTick = now;
        // The new scheduled piece is passed to DisposeState.replace on the same handle; the delay
        // nextTick - now may be zero or negative when the task runs behind.
        DisposeState.replace(handle, scheduler.schedule(this, nextTick - now, unit));
    }
}
