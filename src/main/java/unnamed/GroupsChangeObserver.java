/*
 * Reacts to the edit-mode flag by switching drag on or off in the touch callback, rebinding every
 * row of the groups adapter and asking the activity to rebuild its options menu.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.group.view.ViewSheetGroupsFragment;

/** Edit mode of the groups screen: rows can be dragged, and the menu changes. */
public final class GroupsChangeObserver implements Observer<Boolean> {
    public final ItemTouchCallback callback;
    public final ViewSheetGroupsFragment fragment;

    public GroupsChangeObserver(ItemTouchCallback callback, ViewSheetGroupsFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean editMode) {
        // A null value counts as not editing.
        boolean editing = Boolean.TRUE.equals(editMode);
        callback.dragEnabled = editing;
        fragment.groupsAdapter.notifyDataSetChanged();
        fragment.requireActivity().invalidateOptionsMenu();
    }
}
