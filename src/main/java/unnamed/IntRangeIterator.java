/*
 * Walks an arithmetic progression of ints from first to last by step, and boxes the values for the
 * Iterator interface. Last is returned once, after which the iterator is exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int current;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        this.hasMore = step > 0 ? first <= last : first >= last;
        // An empty range parks current on last, so the first nextInt sees the end with hasMore
        // false and throws.
        this.current = !this.hasMore ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int value = this.current;
        // Last must be reachable in whole steps, because only reaching end clears hasMore; (1, 5,
        // 2) yields 1, 3 and 5.
        if (value != this.end) {
            this.current = this.step + value;
            return value;
        } else if (!this.hasMore) {
            throw new NoSuchElementException();
        } else {
            this.hasMore = false;
            return value;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
