/*
 * Drains a sequence into a list. toList copies every element in iteration order into an ArrayList
 * and returns whatever ListUtils.emptyOrSingletonList makes of it. A source that never ends makes
 * the call never return.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceKt extends SequenceBase {
	public static final <T> List<T> toList(IterableSource<? extends T> sequence) {
		ArrayList destination = new ArrayList();
		Iterator<? extends T> iterator = sequence.iterator();

		while(iterator.hasNext()){
			Object element = iterator.next();
			destination.add(element);
		}

		return ListUtils.emptyOrSingletonList(destination);
	}
}
