/*
 * Delayed task whose heap field tracks which timer bucket holds it, or the REMOVED marker once it
 * is cancelled. tryScheduleAt puts it into a bucket, cancel takes it out, and compareTo orders
 * tasks by nanoTime. Both cancel and tryScheduleAt lock the task first and the bucket second,
 * keeping one lock order.
 */
package unnamed;

public abstract class DelayedTask2 implements Runnable, Comparable, CancellableHandle {
    public long nanoTime;
    // @Volatile
    private volatile Object heap;
    /**
     * Position inside the bucket's array; -1 until the task is placed.
     */
    public int heapIndex;
    public DelayedTask2(long j) {
        this.nanoTime = j;
        this.heapIndex = -1;
    }
    
    @Override
    public final void cancel() {
        TimerBucket bucket;
        synchronized (this) {
            final Object heap = this.heap;
            // Cancelling twice does nothing.
            if (heap == DelayedTasks.REMOVED) {
                return;
            }
            if (heap instanceof TimerBucket) {
                bucket = (TimerBucket)heap;
            } else {
                bucket = null;
            }
            if (bucket != null) {
                synchronized (bucket) {
                    // The entry is removed only while the heap field is also a TaskHeap; the task
                    // is then marked REMOVED in either case.
                    if ((this.heap instanceof TaskHeap ? ((TaskHeap)this.heap) : null) != null) {
                        bucket.removeAt(this.heapIndex);
                    }
                }
            }
            this.heap = DelayedTasks.REMOVED;
        }
    }

    /**
     * Returns 2 if the task was cancelled, 1 if the scheduler state is not zero, and 0 after the
     * task is offered.
     */
    public final int tryScheduleAt(final long nanoTime, final TimerBucket timerBucket, final SchedulerConstants schedulerConstants) {
        synchronized (this) {
            if (this.heap == DelayedTasks.REMOVED) {
                return 2;
            }
            synchronized (timerBucket) {
                final DelayedTask2[] tasks = timerBucket.tasks;
                final DelayedTask2 peek = tasks != null ? tasks[0] : null;
                final int n = UnsafeHolder.UNSAFE.getIntVolatile(schedulerConstants, SchedulerConstants.STATE_OFFSET);
                // The comparisons use differences so they stay correct when nanoTime values wrap.
                // The bucket's timeNow becomes the larger of itself and the earlier of the head's
                // time and nanoTime. With timeNow 100, head 150 and now 120, timeNow becomes 120.
                if (n == 0) {
                    long nanoTime2;
                    if (peek == null) {
                        timerBucket.timeNow = nanoTime;
                        nanoTime2 = nanoTime;
                    }
                    else {
                        final long nanoTime3 = peek.nanoTime;
                        if (nanoTime3 - nanoTime < 0L) {
                            nanoTime2 = nanoTime3;
                        }
                        else {
                            nanoTime2 = nanoTime;
                        }
                        if (nanoTime2 - timerBucket.timeNow > 0L) {
                            timerBucket.timeNow = nanoTime2;
                        }
                        else {
                            nanoTime2 = timerBucket.timeNow;
                        }
                    }
                    // A task due before timeNow is moved up to it; in that example, 110 becomes
                    // 120.
                    if (this.nanoTime - nanoTime2 < 0L) {
                        this.nanoTime = nanoTime2;
                    }
                    timerBucket.offer(this);
                    return 0;
                }
                return 1;
            }
        }
    }
    
    @Override
    public final int compareTo(final Object other) {
        final DelayedTask2 delayedTask2 = (DelayedTask2) other;
        // Uses the sign of the difference, so tasks order correctly across a wrap as long as they
        // are within half the long range.
        final long n = this.nanoTime - delayedTask2.nanoTime;
        if (n > 0L) {
            return 1;
        }
        if (n < 0L) {
            return -1;
        }
        return 0;
    }

    /**
     * A cancelled task cannot be put back into a bucket; the call goes to Failures.fail instead.
     */
    public final void setHeap(TimerBucket heap) {
        if (this.heap != DelayedTasks.REMOVED) {
            this.heap = heap;
            return;
        }
        Failures.fail("Failed requirement.");
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + ']';
    }
}
