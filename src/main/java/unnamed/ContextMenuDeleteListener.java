/*
 * Builds the long-press context menu for a category row with a single Delete entry. A click on
 * that entry goes to a DeleteMenuItemListener that receives the same category item and view
 * holder.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.mellabex.costtrack.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class ContextMenuDeleteListener implements View.OnCreateContextMenuListener {
    public final CategoryAdapter.CategoryItemViewHolder owner;
    public final CategoryListItem item;

    public ContextMenuDeleteListener(CategoryListItem categoryListItem, CategoryAdapter.CategoryItemViewHolder categoryItemViewHolder) {
        this.owner = categoryItemViewHolder;
        this.item = categoryListItem;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        CategoryAdapter.CategoryItemViewHolder categoryItemViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(categoryItemViewHolder, "this$0");
        CategoryListItem categoryListItem = this.item;
        Intrinsics.checkNotNullParameter(categoryListItem, "$item");
        // Adds the entry with group, id and order all set to 0, titled with the delete string
        // resource.
        MenuItem add = contextMenu.add(0, 0, 0, R.string.delete);
        // If add returns null, no click listener is attached and the method simply returns.
        if (add != null) {
            add.setOnMenuItemClickListener(new DeleteMenuItemListener(categoryListItem, categoryItemViewHolder));
        }
    }
}
