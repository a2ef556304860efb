/*
 * Per-row long-click listener that stores the row's position in the adapter.
 */
package unnamed;

import android.view.View;

/**
 * A search row's long click: remembers the row for the context menu (delete, move) that the
 * click opens, and leaves the click unhandled so the menu is shown.
 */
public final class PositionLongClickListener implements View.OnLongClickListener {
    public final RecordListAdapter adapter;
    public final int position;

    public PositionLongClickListener(RecordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Overwrites any earlier value, so the context menu acts on the row pressed last.
        adapter.lastClickedPosition = position;
        return false;
    }
}
