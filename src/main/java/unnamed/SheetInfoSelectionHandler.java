/*
 * Called with a row position, it publishes the sheet at that position to the fragment's view model
 * as the selected sheet. It then moves the adapter's highlighted position and redraws the old and
 * new rows.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.view.recordadd.SheetInfoFragment;
import io.realm.RealmResults;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SheetInfoSelectionHandler extends Lambda implements Function1 {
    public final SheetInfoFragment fragment;
    public final RealmResults<Sheet> items;
    public final SheetAdapter adapter;

    public SheetInfoSelectionHandler(SheetInfoFragment fragment, RealmResults<Sheet> items, SheetAdapter adapter) {
        super(1);
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object position) {
        // The position arrives boxed as a Number through the Function1 interface.
        int index = ((Number) position).intValue();
        MutableLiveData liveData = ((SheetState)fragment.viewModel.getValue()).selectedSheet;
        Object item = items.get(index);
        // A null item at that index throws here instead of reaching the LiveData.
        Intrinsics.checkNotNull(item);
        liveData.setValue(item);
        SheetAdapter adapter = this.adapter;
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = index;
        // Both rows are refreshed: with previous 2 and index 5, row 2 loses its highlight and row
        // 5 gains it.
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(index);
        return Unit.INSTANCE;
    }
}
