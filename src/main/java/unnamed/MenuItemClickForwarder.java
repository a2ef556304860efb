/*
 * Sends a menu item click to the owning view holder's long-click handler and passes it the clicked
 * item's id.
 */
package unnamed;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {
    public final ItemAdapter.ItemViewHolder owner;

    public MenuItemClickForwarder(ItemAdapter.ItemViewHolder viewHolder) {
        this.owner = viewHolder;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        ItemAdapter.ItemViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemAdapter.ItemViewHolder.LongClickAction longClickAction = owner.longClickHandler;
        // The click counts as handled only when a handler is set and returns true; with no handler
        // it is left unhandled.
        return longClickAction != null ? ((Boolean) longClickAction.invoke(Integer.valueOf(item.getItemId()))).booleanValue() : false;
    }
}
