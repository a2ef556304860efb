/*
 * Forwards a menu item click to the view holder's longClickAction, passing the item id and
 * returning its Boolean result as whether the click was handled.
 */
package unnamed;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final RecordsAdapter.ItemViewHolder viewHolder;

    public MenuItemClickHandler(RecordsAdapter.ItemViewHolder itemViewHolder) {
        this.viewHolder = itemViewHolder;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RecordsAdapter.ItemViewHolder holder = this.viewHolder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        LongClickAction longClickAction = holder.longClickAction;
        // The action is read at click time. With no action set, the click reports false, which
        // leaves it unhandled.
        return longClickAction != null ? ((Boolean) longClickAction.invoke(Integer.valueOf(menuItem.getItemId()))).booleanValue() : false;
    }
}
