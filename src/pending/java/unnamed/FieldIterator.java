/*
 * Walks a SequenceField or ArrayField by index, from 0 up to a limit copied from the source's
 * size, and reads each element the way kind selects. It can also remove the element it returned
 * last. The limit is never reread from the source, so only remove() lowers it.
 */
package unnamed;

import java.util.Iterator;

public final class FieldIterator implements Iterator, ArrayCursor {
    public int position;
    /**
     * Set by next() and cleared by remove(), so each returned element can be removed at most once
     * and never before the first next().
     */
    public boolean removable;
    public int limit;
    /**
     * 0 reads SequenceField.getValue, 1 reads getObject, and any other value reads
     * ArrayField.values directly.
     */
    public byte kind;
    public Object source;

    public FieldIterator(int size) {
        this.limit = size;
    }

    public FieldIterator(ArrayField md) {
        this(md.size);
        this.kind = 2;
        this.source = md;
    }

    public FieldIterator(SequenceField iD, byte b) {
        this(iD.size);
        this.kind = b;
        switch (b) {
            case 1:
                this.source = iD;
                break;
            default:
                this.source = iD;
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            Object arrayField;
            int i = this.position;
            switch (this.kind) {
                case 0:
                    arrayField = ((SequenceField) this.source).getValue(i);
                    break;
                case 1:
                    arrayField = ((SequenceField) this.source).getObject(i);
                    break;
                default:
                    arrayField = ((ArrayField) this.source).values[i];
                    break;
            }
            this.position = i + 1;
            this.removable = true;
            return arrayField;
        }
        Iteration.fail();
        return null;
    }

    @Override
    public final void remove() {
        // Steps position back to the index next() just read, removes there and lowers limit by
        // one. For example, after reading index 0 of three elements, position returns to 0 and
        // limit becomes 2, so the next call reads index 0 again.
        if (this.removable) {
            this.position--;
            switch (this.kind) {
                case 0:
                    ((SequenceField) this.source).removeAt(this.position);
                    break;
                case 1:
                    ((SequenceField) this.source).removeAt(this.position);
                    break;
                default:
                    ((ArrayField) this.source).removeAt(this.position);
                    break;
            }
            this.limit = this.limit - 1;
            this.removable = false;
            return;
        }
        Failures.fail("Call next() before removing an element.");
    }
}
