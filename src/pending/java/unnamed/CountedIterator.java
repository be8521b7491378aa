/*
 * Iterates a fixed number of items drawn from batches of a page source. hasNext depends only on
 * the count from the spec, not on the source. Fetches the first batch eagerly at construction.
 */
package unnamed;

import java.util.Iterator;

public final class CountedIterator implements Iterator {
	public final PageSource source;
	public PageReader current;
	public int remaining;

	public CountedIterator(IteratorSpec spec) {
		this.source = new PageSource(spec);
		PageBatch batch = this.source.nextBatch();
		this.current = new PageReader(batch);
		this.remaining = spec.count;
	}

	@Override
	public final boolean hasNext() {
		return this.remaining > 0;
	}

	@Override
	public final Object next() {
		// Move on to the next batch once the current one is used up
		if (!this.current.hasNext()) {
			PageBatch batch = this.source.nextBatch();
			this.current = new PageReader(batch);
		}
		// The count falls with each item, so a count of 0 ends iteration at once even though a
		// batch was already fetched.
		this.remaining -= 1;
		return this.current.nextItem();
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
