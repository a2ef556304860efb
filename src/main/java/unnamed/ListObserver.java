/*
 * Pushes the observed groups into the groups adapter: it copies the list, diffs it against the
 * adapter's current one, swaps it in and dispatches only the changed rows.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.mellabex.costtrack.android.view.group.view.ViewSheetGroupsFragment;

import java.util.ArrayList;
import java.util.List;

/** Shows the stored groups in the groups list, updating only the rows that changed. */
public final class ListObserver implements Observer<List<SheetGroup>> {
    public final ViewSheetGroupsFragment fragment;
    public final int variant;

    public ListObserver(ViewSheetGroupsFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onChanged(List<SheetGroup> groups) {
        SheetGroupAdapter adapter = fragment.groupsAdapter;
        // a copy, so that dragging can reorder it
        List<SheetGroup> newGroups = groups == null ? new ArrayList<>() : new ArrayList<>(groups);
        // A null update becomes an empty list, so the diff removes every row.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new SheetGroupAdapter.GroupDiffCallback(adapter.groups, newGroups, false));
        // Swapped before dispatch so the adapter's callbacks already read the new rows.
        adapter.groups = newGroups;
        diff.dispatchUpdatesTo(adapter);
    }
}
