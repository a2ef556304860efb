/*
 * Handles a result value for one of three NavigationFragment types, chosen by variant. A variant
 * of 0 means TransferAddFragment with a BigDecimal amount, and 1 means CategoryAddFragment with a
 * CategoryIcon. Any other value means PlaceListFragment with an Integer sort order. The fragment
 * and the value are cast to match, so a mismatched pair throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment;
import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import java.math.BigDecimal;
import java.util.Iterator;

public final class ResultConsumer implements Observer {
    public final int variant;
    public final NavigationFragment fragment;

    public ResultConsumer(NavigationFragment navigationFragment, int i) {
        this.variant = i;
        this.fragment = navigationFragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = 0;
        int variant = this.variant;
        NavigationFragment navigationFragment = this.fragment;
        switch (variant) {
            case 0: {
                TransferAddFragment transferFragment = (TransferAddFragment) navigationFragment;
                BigDecimal decimal = (BigDecimal) obj;
                // static read keeps the class initialized before use
                int classId = TransferAddFragment.CLASS_ID;
                // Stores the amount first, formats it with all three flags false and passes the
                // text to amountText.i, then calls onAmountChanged with the same value.
                transferFragment.amount = decimal;
                String s = transferFragment.getAmountFormatter().format(decimal, false, false, false);
                transferFragment.getViewModel().amountText.i(s);
                transferFragment.onAmountChanged(decimal);
                return;
            }
            case 1: {
                CategoryAddFragment categoryFragment = (CategoryAddFragment) navigationFragment;
                CategoryIcon icon = (CategoryIcon) obj;
                int classId = CategoryAddFragment.CLASS_ID;
                // The icon is not stored here: the preview and save state are refreshed, then the
                // icon list scrolls to the icon's position.
                categoryFragment.updateIconPreview();
                categoryFragment.updateSaveState();
                RecyclerView recycler = categoryFragment.recyclerCategoryIcons;
                CategoryIconsAdapter adapter = categoryFragment.iconsAdapter;
                // position of the selected icon, or -1 when it is not in the list
                Iterator<? extends Object> iterator = adapter.items.iterator();
                // Example: for items [a, b, c] and icon b, the loop stops with i at 1; with no
                // match, i becomes -1 and goes to scrollToPosition unchanged.
                while (true) {
                    if (!iterator.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (KotlinChecks.areEqual(iterator.next(), icon)) {
                        break;
                    }
                    i++;
                }
                recycler.scrollToPosition(i);
                return;
            }
            default: {
                PlaceListFragment placeFragment = (PlaceListFragment) navigationFragment;
                Integer integer = (Integer) obj;
                int classId = PlaceListFragment.CLASS_ID;
                placeFragment.onSortOrderChanged(integer);
                return;
            }
        }
    }
}
