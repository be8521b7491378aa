/*
 * Bidirectional iterator over a v05 list that reads elements by index and rejects add and set. The
 * cursor sits between elements, so nextIndex is the cursor and previousIndex one less.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends p73 implements ListIterator {
    public final int size;
    public int cursor;
    public final v05 list;

    public ReadOnlyListIterator(v05 list, int index) {
        super((byte) 3);
        // Accepts 0 through size inclusive; any other index fails through Failures.g, and throw
        // null raises a NullPointerException if that call returns.
        int rangeCheck = list.size();
        if (index < 0 || index > rangeCheck) {
            Failures.g(EmptyProvider.v("index", index, rangeCheck));
            throw null;
        }
        // The size is fixed here, so the bounds used by hasNext ignore later changes to the list.
        this.size = rangeCheck;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        boolean actionCondition;
        if(this.cursor >= this.size) {
            actionCondition = false;
        }
        else {
            actionCondition = true;
        }

        return actionCondition;
    }

    @Override
    public final boolean hasPrevious() {
        boolean actionCondition;
        if(this.cursor > 0) {
            actionCondition = true;
        }
        else {
            actionCondition = false;
        }

        return actionCondition;
    }

    @Override
    public final Object next() {
        if(this.hasNext()) {
            // Example: with size 3 and cursor 2, next returns element 2 and leaves the cursor at
            // 3, where hasNext turns false.
            return this.elementAt(this.cursor++);
        }

        nm2.p();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if(this.hasPrevious()) {
            return this.elementAt(--this.cursor);
        }

        nm2.p();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
