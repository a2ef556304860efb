/*
 * Turns a menu item id into a call on one of the adapter's two group callbacks, passing the group
 * that belongs to this row.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The context menu action of a group row: item 0 renames the group (onGroupMenu), item 1 deletes
 * it (onGroupSelected). Returns whether the item was handled.
 */
public final class GroupTitleClickListener implements Function1<Integer, Boolean> {
    public final SheetGroupAdapter adapter;
    public final SheetGroup group;

    public GroupTitleClickListener(SheetGroupAdapter adapter, SheetGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public Boolean invoke(Integer itemId) {
        // Any id other than 0 goes to onGroupSelected, and a callback that is not set yields
        // false.
        Function1<? super SheetGroup, Unit> action = itemId == 0 ? adapter.onGroupMenu : adapter.onGroupSelected;
        if (action == null) {
            return false;
        }
        action.invoke(group);
        return true;
    }
}
