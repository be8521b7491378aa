/*
 * Read-only list iterator over a list, with a cursor that sits between elements. The size is read
 * once at construction, so hasNext compares against that snapshot; add and set always throw.
 */
package unnamed;

import java.util.ListIterator;

public final class UnmodifiableListIterator extends BaseListIterator implements ListIterator {
    public final int size;
    public int index;
    public final Settings2 list;

    public UnmodifiableListIterator(Settings2 list, int index) {
        super((byte) 2);
        int size = list.size();
        // The starting index may be anywhere from 0 to size inclusive: for a list of 3, index 3
        // starts past the end, so hasNext is false and previous returns element 2.
        AdUtil.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            // next reads at the cursor and then advances, while previous moves back first and then
            // reads, so next followed by previous returns the same element.
            this.index = i + 1;
            return elementAt(i);
        }
        Exceptions.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return elementAt(i);
        }
        Exceptions.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start of the list, as the ListIterator contract requires.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
