/*
 * Pairs a source with a predicate Invokable, rejecting a null predicate at construction; each
 * iterator() call returns a new FilteredIterator over this.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements IterableSource {
    public final IterableSource source;
    public final Invokable filter;

    public FilteredIterable(IterableSource src, Invokable pred) {
        pred.getClass();
        this.source = src;
        this.filter = pred;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
