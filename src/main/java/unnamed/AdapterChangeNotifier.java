/*
 * Turns a collection change result into range notifications on the held adapter. It sends removals
 * first, then insertions, and sends in-place changes only when the adapter asks for modification
 * updates.
 */
package unnamed;

public final class AdapterChangeNotifier implements ResultCallback {
    public final SectionedListAdapter adapter;

    public AdapterChangeNotifier(SectionedListAdapter sectionedListAdapter) {
        this.adapter = sectionedListAdapter;
    }

    @Override
    public final void deliver(Object collection, Result result) {
        CollectionChanges.Range[] deletions = result.deletionRanges();
        // Deletion ranges are walked from last to first, so removing a later range never shifts
        // the start index of an earlier one still to be reported.
        for (int length = deletions.length - 1; length >= 0; length--) {
            CollectionChanges.Range range = deletions[length];
            this.adapter.notifyItemRangeRemoved(range.startIndex, range.length);
        }
        for (CollectionChanges.Range range : result.insertionRanges()) {
            this.adapter.notifyItemRangeInserted(range.startIndex, range.length);
        }
        // When updateOnModification is off, only the change ranges are skipped; removals and
        // insertions above have already been reported.
        if (!this.adapter.updateOnModification) {
            return;
        }
        for (CollectionChanges.Range range : result.changeRanges()) {
            this.adapter.notifyItemRangeChanged(range.startIndex, range.length);
        }
    }
}
