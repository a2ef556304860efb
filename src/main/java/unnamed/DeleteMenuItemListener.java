/*
 * With no action listener set, the click is reported as not handled. Otherwise the listener's
 * answer for id 0 goes back to the menu as it is.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The delete item of a sheet row's context menu: hands item id 0 to the row's action listener.
 */
public final class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final SheetListAdapter.ItemViewHolder holder;

    public DeleteMenuItemListener(SheetListAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return holder.onItemActionListener != null && holder.onItemActionListener.invoke(0);
    }
}
