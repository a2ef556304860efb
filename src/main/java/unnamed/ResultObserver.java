/*
 * Observer serving two targets, chosen by classId. With 0, the target is a SheetGroupAdapter: each
 * new group list is diffed against the current one, the changes go to the adapter, and the new
 * list is swapped in. Any other id treats the target as a RecordAddFragment and opens the picture
 * screen for the received path.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.phelat.navigationresult.BundleFragment;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResultObserver implements Observer {
    public final int classId;
    public final Object target;

    public ResultObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                SheetGroupAdapter sheetGroupAdapter = (SheetGroupAdapter) target;
                List list = (List) value;
                // toMutableList builds a separate mutable list, so the adapter holds its own list
                // rather than the observed value.
                List newGroups = CollectionsKt.toMutableList((Collection) list);
                DiffUtil.calculateDiff(new SheetGroupAdapter.GroupDiffCallback(sheetGroupAdapter.groups, newGroups, false))
                        .dispatchUpdatesTo(new AdapterListUpdateCallback(sheetGroupAdapter));
                // Assigned only after the diff, which needs the old list to compare against.
                sheetGroupAdapter.groups = newGroups;
                return;
            default:
                BundleFragment bundleFragment = (RecordAddFragment) target;
                String picturePath = (String) value;
                Bundle bundle = new Bundle();
                bundle.putString("picturePath", picturePath);
                // The fresh bundle holds only picturePath, so getInt returns its default and
                // requestCode becomes -1.
                bundleFragment.requestCode = bundle.getInt("fragment:requestCode", -1);
                AndroidUtils.getNavController(bundleFragment).navigate(R.id.openPictureAction, bundle, null);
                return;
        }
    }
}
