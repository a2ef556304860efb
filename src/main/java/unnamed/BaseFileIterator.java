/*
 * Read-only Iterator that keeps the coming element in next and its progress in an int state,
 * finding elements by a depth-first walk over the directory stack of a FileWalk.WalkIterator. next
 * calls hasNext, throws NoSuchElementException when it reports false, and otherwise sets state to
 * 2 and hands back the cached value.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BaseFileIterator<T> implements Iterator<T>, MappedMarker {

	public T next;
	public int state = 2;

	@Override
	public final boolean hasNext() {
		int i = state;
		boolean z = false;
		// State 4 is set while a search runs, so a hasNext that arrives in that state throws
		// IllegalArgumentException.
		if ((i != 4 ? 1 : 0) != 0) {
			switch (StateUtils.ordinal(i)) {
				case 0:
					return true;
				case 2:
					return false;
				default:
					state = 4;
					// The search works only on a FileWalk.WalkIterator; any other subclass
					// reaching this branch fails the cast.
					FileWalk.WalkIterator b1 = (FileWalk.WalkIterator) this;
					File file;
					// walk down the directory stack until a file to return is found or the stack is empty
					while (true) {
						ArrayDeque<FileWalk.DirectoryState> arrayDeque = b1.stack;
						FileWalk.DirectoryState c2 = arrayDeque.peek();
						if (c2 == null) {
							file = null;
							break;
						}
						file = c2.currentFile();
						if (file == null) {
							arrayDeque.pop();
						}
                        else {
                            // A file is returned when it is the entry's own start file, is not a
                            // directory, or the stack already holds maxDepth entries; with
                            // maxDepth 1, a subdirectory found under the root entry is returned,
                            // not entered.
                            if (Checks.areEqual(file, c2.startFile) || !file.isDirectory() || arrayDeque.size() >= b1.owner.maxDepth)
                                break;
                            arrayDeque.push(b1.createEntry(file));
						}
					}
                    if (file != null) {
                        b1.next = file;
                        b1.state = 1;
                    }
                    else {
                        b1.state = 3;
                    }
					if (state == 1) {
						z = true;
					}
					break;
			}
			return z;
		} else {
			StringBuilder sb = new StringBuilder("Failed requirement.");
			throw new IllegalArgumentException(sb.toString().toString());
		}
	}

	@Override
	public final T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		} else {
			state = 2;
			return next;
		}
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
