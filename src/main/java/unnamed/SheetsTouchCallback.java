/*
 * ItemTouchHelper callback. Only item rows in mode 2 get vertical drag flags, and each move is
 * handed to the adapter, whose return value tells the helper whether the move took place.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-and-drop of sheet rows in the list's edit mode (2): rows move up and down, group headers stay
 * put, and each step is handed to the adapter. Drags start from the row's handle only.
 */
public final class SheetsTouchCallback extends ItemTouchHelper.Callback {
    public final SheetListAdapter adapter;

    public SheetsTouchCallback(SheetListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        boolean draggable = adapter.actionModeHelper.mode == 2 && viewHolder instanceof SheetListAdapter.ItemViewHolder;
        // Swipe flags are always 0, so onSwiped is never reached.
        return makeMovementFlags(draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Turned off so a long press does not start a drag; the drag has to be started some other
        // way.
        return false;
    }
}
