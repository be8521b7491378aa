/*
 * Lock-free task queue built from linked QueueSegment blocks. The current segment sits in a
 * volatile field that is read and swapped through Unsafe at curOffset. enqueue, closeQueue and
 * removeFirst each read the current segment and try their operation on it. When the segment
 * signals that it is exhausted, they move the field to current.next() with compare-and-swap and
 * retry. size reads the head and tail packed in the current segment's state word.
 */
package unnamed;

import sun.misc.Unsafe;

public class ConcurrentTaskQueue {
    /**
     * Offset of _cur$volatile, found once at class load; any failure is rethrown as is from the
     * static block.
     */
    public static final long curOffset;
    // Looked up by name for the Unsafe field offset
    private volatile Object _cur$volatile = new QueueSegment(8, false);

    static {
        try {
            curOffset = UnsafeHolder.unsafe.objectFieldOffset(ConcurrentTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final boolean enqueue(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long offset = ConcurrentTaskQueue.curOffset;
            QueueSegment current = (QueueSegment) unsafe.getObjectVolatile(this, offset);
            // Result 0 means added and 1 means this segment takes no more, so the queue moves on.
            // Result 2 means the queue refuses the task and false is returned, and any other value
            // retries on the segment read afresh.
            int result = current.offer(runnable);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            // Segment is full or frozen: move on to the next one
            QueueSegment next = current.next();
            Unsafe casUnsafe;
            // The loop stops once this thread has swapped in next, or once another thread has
            // already moved the field off current; either way the outer loop retries on the new
            // segment.
            do {
                casUnsafe = UnsafeHolder.unsafe;
            } while (!casUnsafe.compareAndSwapObject(this, ConcurrentTaskQueue.curOffset, current, next)
                    && casUnsafe.getObjectVolatile(this, offset) == current);
        }
    }

    public final void closeQueue() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long offset = ConcurrentTaskQueue.curOffset;
            QueueSegment current = (QueueSegment) unsafe.getObjectVolatile(this, offset);
            // When close does not finish on this segment, the queue advances and closes the next
            // one as well.
            if (current.close()) {
                return;
            }
            QueueSegment next = current.next();
            while (!UnsafeHolder.unsafe.compareAndSwapObject(this, ConcurrentTaskQueue.curOffset, current, next)
                    && UnsafeHolder.unsafe.getObjectVolatile(this, offset) == current) {}
        }
    }

    public final int size() {
        QueueSegment current = (QueueSegment) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
        current.getClass();
        long state = UnsafeHolder.unsafe.getLongVolatile(current, QueueSegment.stateOffset);
        // State packs the tail index in bits 30..59 and the head index in bits 0..29
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    public final Object removeFirst() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long offset = ConcurrentTaskQueue.curOffset;
            QueueSegment current = (QueueSegment) unsafe.getObjectVolatile(this, offset);
            Object element = current.poll();
            // FROZEN marks an exhausted segment; any other value goes back to the caller as is.
            if (element != QueueSegment.FROZEN) {
                return element;
            }
            QueueSegment next = current.next();
            while (!UnsafeHolder.unsafe.compareAndSwapObject(this, ConcurrentTaskQueue.curOffset, current, next)
                    && UnsafeHolder.unsafe.getObjectVolatile(this, offset) == current) {}
        }
    }

    /**
     * The generic cast is erased, so a checked Throwable is rethrown without being declared; the
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
