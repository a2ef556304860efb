package unnamed

import java.util.LinkedList

// Emits one row per step, taking the next value of every column until any column runs out
private suspend inline fun ListConsumer.consumeRows(rowSources: Collection<LinkedList<String>>) {
    // Columns of unequal length yield as many rows as the shortest column; an empty collection
    // yields none.
    rowSources.map { it.listIterator() }
        .apply {
            while (isNotEmpty() && all { it.hasNext() }) {
                consume(this.map { it.next() }.toCollection(ArrayList(this.size)))
            }
        }
}
