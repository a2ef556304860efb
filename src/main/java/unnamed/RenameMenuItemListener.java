/*
 * Menu click listener that passes the clicked item's id to a Kotlin function and returns the
 * function's answer as the click's handled result.
 */
package unnamed;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

/** Hands the id of the chosen context menu item (0 rename, 1 delete) to the group row's menu action. */
public final class RenameMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final Function1<? super Integer, Boolean> action;

    public RenameMenuItemListener(Function1<? super Integer, Boolean> action) {
        this.action = action;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return action.invoke(item.getItemId());
    }
}
