/*
 * Observes navigation results for two fragment types, chosen by kind. Kind 0 expects a
 * RecordAddFragment and opens the edit-category screen with a request code. Any other kind expects
 * a SheetsListFragment: it refreshes the options menu and redraws the sheets list.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.mellabex.costtrack.android.view.sheetslist.SheetsListFragment;
import com.phelat.navigationresult.BundleFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationResultCallback implements Observer {

    public final int kind;
    public final NavigationFragment fragment;

    public NavigationResultCallback(NavigationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final int kind = this.kind;
        final NavigationFragment fragment = this.fragment;

        // The kind decides the cast. Passing the wrong fragment type for a kind throws
        // ClassCastException.
        switch(kind) {
            case 0x0000:
                BundleFragment recordFragment = (RecordAddFragment) fragment;
                o = (Unit) o;

                int balanceItem = RecordAddFragment.BALANCE_ITEM;
                Intrinsics.checkNotNullParameter(recordFragment, "this$0");
                Bundle bundle = new Bundle();
                bundle.putLong("categoryId", -1L);
                bundle.putLong("parentCategoryId", -2L);
                // The request code 102 goes both into the arguments and onto the fragment, so the
                // fragment can match the result that comes back.
                bundle.putInt("fragment:requestCode", 102);
                recordFragment.requestCode = 102;
                AndroidUtils.getNavController(recordFragment).navigate(R.id.editCategoryAction, bundle, null);
                break;
            default:
                SheetsListFragment sheetsFragment = (SheetsListFragment) fragment;
                o = (Unit) o;

                int defaultIndex = SheetsListFragment.$stable;
                Intrinsics.checkNotNullParameter(sheetsFragment, "this$0");
                sheetsFragment.getMainActivity().invalidateOptionsMenu();
                // The list is redrawn only when the cached RecyclerView already has an adapter.
                RecyclerView.Adapter adapter = ((RecyclerView) sheetsFragment.findCachedView(R.id.sheetsList)).getAdapter();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
        }
    }

}
