/*
 * An ItemTouchHelper callback for the group list: while dragEnabled is set, a long press starts a
 * vertical drag and each move goes to the adapter's onItemMove; swiping is never allowed.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drags group rows up and down while the groups screen is in edit mode (dragEnabled). */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final SheetGroupAdapter adapter;
    public boolean dragEnabled;

    public ItemTouchCallback(SheetGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so onSwiped is never reached; without dragEnabled no direction is
        // allowed at all.
        return makeMovementFlags(dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }
}
