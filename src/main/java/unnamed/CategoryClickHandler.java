/*
 * Forwards a row tap to the listener held by the row's view holder.
 */
package unnamed;

import android.view.View;

/** Hands a tap on a category row to the adapter's click listener. */
public final class CategoryClickHandler implements View.OnClickListener {
    public final CategoryListItem item;
    public final CategoryAdapter.CategoryItemViewHolder holder;

    public CategoryClickHandler(CategoryListItem item, CategoryAdapter.CategoryItemViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The listener receives the row's root layout, not the tapped view, plus the item this
        // handler was built with.
        holder.clickListener.onItemClick(holder.rootLayout, item);
    }
}
