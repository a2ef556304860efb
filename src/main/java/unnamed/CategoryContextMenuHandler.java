/*
 * Forwards a row's context-menu request to the listener held by the row's view holder.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

/** Hands a long press on a category row (its context menu request) to the adapter's click listener. */
public final class CategoryContextMenuHandler implements View.OnCreateContextMenuListener {
    public final CategoryListItem item;
    public final CategoryAdapter.CategoryItemViewHolder holder;

    public CategoryContextMenuHandler(CategoryListItem item, CategoryAdapter.CategoryItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // No items are added to menu here; the listener receives the row's root layout and the
        // item.
        holder.clickListener.onItemContextMenu(holder.rootLayout, item);
    }
}
