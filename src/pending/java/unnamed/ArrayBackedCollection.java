/*
 * Read-only collection base: every mutator throws UnsupportedOperationException, and subclasses
 * supply size, iteration and copyInto. toArray reuses or allocates the target array, copying
 * straight from a backing array range when a subclass exposes one, and otherwise letting copyInto
 * fill it.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ArrayBackedCollection extends AbstractCollection implements Serializable {

    /**
     * Shared zero-length array passed by toArray() so the typed overload allocates the result.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract boolean isPartialView();

    public abstract int copyInto(Object[] array);

    public abstract eh4 newIterator();

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public int getBackingArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int getBackingArrayStart() {
        throw new UnsupportedOperationException();
    }

    /**
     * Subclasses that return a non-null array here must also override the start and end getters,
     * which throw by default.
     */
    public Object[] getBackingArray() {
        return null;
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(Object[] other) {
        other.getClass();
        int size = size();
        int length = other.length;
        if (length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                // This branch returns the copied range directly, without calling copyInto.
                return Arrays.copyOfRange(backingArray, getBackingArrayStart(), getBackingArrayEnd(), other.getClass());
            }
            // Truncating to length 0 and then growing to size keeps the runtime component type of
            // other while giving a fresh array of exactly size slots.
            if (other.length != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (length > size) {
            other[size] = null;
        }
        copyInto(other);
        return other;
    }

    @Override
    public final Object[] toArray() {
        // For an empty collection EMPTY_ARRAY itself is returned, since its length equals size 0.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Spliterator spliterator() {
        // Flags 16, 256 and 1024 are Spliterator.ORDERED, NONNULL and IMMUTABLE.
        return Spliterators.spliterator(this, 16 | 256 | 1024);
    }
}
