/*
 * Freezes a small sorted map whose keys are FieldKey. Before the base class locks the map, each
 * value under a repeated key is replaced by an unmodifiable view of its list. This happens both
 * for the array entries and for the overflow entries.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableSmallSortedMap extends BaseSortedMap {

    public ImmutableSmallSortedMap(int i) {
        super(i);
    }

    @Override
    public final void makeImmutable() {
        // The wrapping runs only while the map is not yet immutable. Values under repeated keys
        // must be Lists, or the cast throws ClassCastException.
        if (!immutable) {
            for (int i = 0; i < size(); i++) {
                Map.Entry entry = entryAt(i);
                if (((FieldKey) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry entry : overflowEntries()) {
                if (((FieldKey) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
