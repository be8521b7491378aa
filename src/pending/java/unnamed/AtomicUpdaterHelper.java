/*
 * Implements a future's lock-free field operations through AtomicReferenceFieldUpdater instances
 * supplied by the caller, one per field. The fields are the thread and next links of waiter nodes,
 * plus the listener, waiter and result fields of the future. The lazySet methods do ordered writes
 * without a full barrier. Each cas method retries until it either succeeds or reads a value other
 * than the expected one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends CardinalFormatter {

    public final AtomicReferenceFieldUpdater rightUpdater;

    public final AtomicReferenceFieldUpdater leftUpdater;

    public final AtomicReferenceFieldUpdater resultUpdater;

    public final AtomicReferenceFieldUpdater nextUpdater;

    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Parameter order differs from field order: callers must pass the thread, next, left, right
     * and result updaters in that order.
     */
    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater leftUpdater, AtomicReferenceFieldUpdater rightUpdater, AtomicReferenceFieldUpdater resultUpdater) {
        this.rightUpdater = rightUpdater;
        this.leftUpdater = leftUpdater;
        this.resultUpdater = resultUpdater;
        this.nextUpdater = nextUpdater;
        this.threadUpdater = threadUpdater;
    }

    @Override
    public final void lazySetThread(WaiterNode waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void lazySetNext(WaiterNode waiter, WaiterNode next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean casRightChild(FutureBase future, ListenerNode expect, ListenerNode update) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.rightUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update))
                return true;
            // Returns false only after reading a value different from expect; if the field still
            // matches, the swap is tried again. The left and result variants below follow the same
            // rule.
            if (atomicReferenceFieldUpdater.get(future) != expect)
                return false;
        }
    }

    @Override
    public final boolean casLeftChild(FutureBase future, WaiterNode expect, WaiterNode update) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.leftUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update))
                return true;
            if (atomicReferenceFieldUpdater.get(future) != expect)
                return false;
        }
    }

    @Override
    public final boolean casResult(FutureBase future, Object expect, Object update) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.resultUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update))
                return true;
            if (atomicReferenceFieldUpdater.get(future) != expect)
                return false;
        }
    }
}
