/*
 * Menu click listener that invokes the holder's action with 1, whichever menu item was clicked,
 * and returns its result.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The reorder item of a sheet row's context menu: hands item id 1 to the row's action listener.
 */
public final class ReorderMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final SheetListAdapter.ItemViewHolder holder;

    public ReorderMenuItemListener(SheetListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // With no listener set, the click is reported as not handled.
        return holder.onItemActionListener != null && holder.onItemActionListener.invoke(1);
    }
}
