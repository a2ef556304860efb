/*
 * Handles each new list of backup entries given to this lifecycle Observer. It hides the main
 * activity's progress indicator and shows the no-data label only for an empty list. When the list
 * differs from the adapter's current items, it swaps the list in and dispatches a DiffUtil result
 * so the RecyclerView updates.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.backup.list.BackupListFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BackupListObserver implements Observer {
    public final BackupListFragment fragment;
    public final BackupListAdapter adapter;

    public BackupListObserver(BackupListFragment fragment, BackupListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        final List list = (List) obj;
        BackupListFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BackupListAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        this$0.getMainActivity().hideProgress();
        int noDataId = R.id.noData;
        TextView noData = (TextView) this$0.findViewCached(noDataId);
        Intrinsics.checkNotNullExpressionValue(noData, "noData");
        boolean isEmpty = list.isEmpty();
        // 0 and 8 are View.VISIBLE and View.GONE, so the label appears only when the list is
        // empty; a null list would throw at isEmpty.
        int visibility = isEmpty ? 0 : 8;
        noData.setVisibility(visibility);
        ((TextView) this$0.findViewCached(noDataId)).setText(this$0.getString(R.string.backup_no_data_on_google_drive_error));
        final List<BackupInfo> old_list = adapter.items;
        // Intrinsics.areEqual compares with equals, so a new list holding equal items in the same
        // order leaves the adapter untouched.
        if (!Intrinsics.areEqual(old_list, list)) {
            // Items are replaced before dispatch so that rebinds caused by the updates read the
            // new list.
            adapter.items = list;
            BackupListAdapter.DiffCallback comparator = new BackupListAdapter.DiffCallback(list, old_list);
            DiffUtil.DiffResult r = DiffUtil.calculateDiff(comparator);
            r.dispatchUpdatesTo(new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter));
            adapter.notifyDataSetChanged();
        }
    }
}
