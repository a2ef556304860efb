/*
 * Records a LayoutGroup's index range, row and column counts, and one EntrySnapshot per entry in
 * list order, all at construction time. Later changes to the group's fields are not reflected,
 * though each snapshot still points at the live LayoutNode objects.
 */
package unnamed;

import java.util.ArrayList;

public final class SnapshotState {
    public int startIndex;
    public int endIndex;
    public int rowCount;
    public int columnCount;
    public final ArrayList<EntrySnapshot> entries;

    public SnapshotState(LayoutGroup group) {
        super();
        this.entries = new ArrayList<>();
        this.startIndex = group.startIndex;
        this.endIndex = group.endIndex;
        this.rowCount = group.getRowCount();
        this.columnCount = group.getColumnCount();
        ArrayList<LayoutNode> list = group.entries;
        int n = list.size();
        int i = 0;
        while (i < n) {
            LayoutNode entry = list.get(i);
            this.entries.add(new EntrySnapshot(entry));
            ++i;
        }
    }

    public static final class EntrySnapshot {
        public LayoutNode parent;
        public LayoutNode source;
        public int startOffset;
        public int endOffset;
        public int index;

        /**
         * Keeps the node and its parent by reference; only the index and the two offsets are read
         * out as numbers at this moment.
         */
        public EntrySnapshot(LayoutNode source) {
            super();
            this.source = source;
            this.parent = source.parent;
            this.index = this.source.getIndex();
            this.startOffset = this.source.startOffset;
            this.endOffset = this.source.endOffset;
        }
    }
}
