/*
 * Lazy sequence that skips the first count elements of a source sequence. Each iterator takes its
 * own iterator from the source and discards elements only on the first hasNext or next call, so
 * nothing is consumed until iteration starts. create chains a further drop by adding the counts
 * over the same source instead of nesting, and wraps this sequence only when the sum overflows.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence<T> implements IterableSource<T>, ItemFactory<T> {
    public final IterableSource<T> source;
    public final int count;

    public DropSequence(IterableSource<? extends T> iterableSource, int i) {
        NullChecks.checkNotNullParameter(iterableSource, "sequence");
        this.source = (IterableSource<T>) iterableSource;
        this.count = i;
        // The check runs after the fields are set, but a negative count still throws, so no such
        // instance is returned.
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    @Override // unnamed.ItemFactory
    public final DropSequence create(int i) {
        // Example: dropping 2 and then 3 gives one drop of 5 over the original source; with count
        // Integer.MAX_VALUE and i of 1 the sum wraps negative, so this sequence is wrapped
        // instead.
        int total = this.count + i;
        if (total < 0) {
            return new DropSequence<>(this, i);
        }
        return new DropSequence<>(this.source, total);
    }

    @Override // unnamed.IterableSource
    public final Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, ReadOnlyMarker {
            public final Iterator<T> iterator;
            /**
             * Elements still to discard; stays above zero after skipping only when the source ran
             * out first.
             */
            public int left;

            public DropIterator(DropSequence<T> sequence) {
                this.iterator = sequence.source.iterator();
                this.left = sequence.count;
            }

            // skips the elements still to be dropped
            private void skip() {
                // Stops when the source runs out, so a count larger than the source gives an empty
                // iteration.
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
            }

            @Override
            public final boolean hasNext() {
                skip();
                return this.iterator.hasNext();
            }

            @Override
            public final T next() {
                // Once left is zero, skip only performs one check per call.
                skip();
                return this.iterator.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
