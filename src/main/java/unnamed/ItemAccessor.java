/*
 * Reads index and checked state from SelectableItem objects for SelectionProcessor; other types
 * throw ClassCastException.
 */
package unnamed;

public final class ItemAccessor implements SelectionProcessor.Accessor {
    @Override
    public final int getIndex(Object obj) {
        return ((SelectableItem) obj).index;
    }

    @Override
    public final boolean isChecked(Object obj) {
        return ((SelectableItem) obj).checked;
    }
}
