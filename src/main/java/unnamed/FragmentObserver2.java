/*
 * One LiveData observer class serving four fragments, with kind choosing the branch: 0 redraws the
 * pie diagram, 1 applies a new line-chart period, 2 parses a calculator amount, and any other
 * value replaces the records list. target must be the fragment type its branch casts to, otherwise
 * onChanged fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.mellabex.costtrack.android.view.diagram.DiagramFragment;
import com.mellabex.costtrack.android.view.linechart.LineChartFragment;
import com.mellabex.costtrack.android.view.recordadd.calc.CalcKeyboardFragment;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;
import com.mellabex.costtrack.android.view.views.PieChartView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class FragmentObserver2 implements Observer {
    /**
     * Fixed at construction; values other than 0, 1 and 2 all reach the records-list branch.
     */
    public final int kind;
    public final Fragment target;

    public FragmentObserver2(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment target = this.target;
        switch (this.kind) {
            case 0: {
                DiagramFragment fragment = (DiagramFragment) target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PieChartView view = (PieChartView) fragment.findCachedViewById(ViewIds.diagram);
                Intrinsics.checkNotNullExpressionValue(list, "list");
                Iterable iterable = list;
                // The result is only used as the initial capacity of the slice list.
                int size = CollectionUtils.sizeOrDefault(iterable, 10);
                ArrayList slices = new ArrayList<>(size);
                for (DiagramSlice slice : (Iterable<DiagramSlice>) iterable) {
                    // A slice with exactly one category keeps its id, otherwise -1
                    long id = slice.categoryIds.size() == 1 ? ((Number) ListUtils.first(slice.categoryIds)).longValue() : -1L;
                    float percent = slice.percent;
                    int color = slice.color;
                    CategoryIcon icon = slice.icon;
                    // Slices without an icon get a null bitmap; otherwise the bitmap is taken from
                    // the view model's cache by the icon's key.
                    Bitmap bitmap = icon != null ? (Bitmap) fragment.getViewModel().bitmapCache.getBitmaps().get(icon.getKey()) : null;
                    slices.add(new PieChartView.Slice(id, percent, color, bitmap));
                }
                ArrayList viewSlices = view.slices;
                // Contents are replaced in place, so the view keeps the same list instance.
                viewSlices.clear();
                viewSlices.addAll(slices);
                ValueAnimator animator = view.animator;
                // Each update runs the pie animation over 850 milliseconds.
                animator.setDuration(850L);
                animator.addUpdateListener(new PieAnimationListener(view));
                animator.start();
                // With no slices, the view's animating flag is cleared right after the animator
                // starts.
                if (slices.isEmpty()) {
                    view.animating = false;
                }
                return;
            }
            case 1: {
                LineChartFragment fragment = (LineChartFragment) target;
                Integer period = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(period, "it");
                // The period is stored before refreshChart so the redraw uses the new value.
                fragment.period = period;
                fragment.refreshChart();
                Activity activity = fragment.getActivity();
                // getActivity is null when the fragment is detached; the menu is only rebuilt
                // while attached.
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return;
            }
            case 2: {
                CalcKeyboardFragment fragment = (CalcKeyboardFragment) target;
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AmountParser parser = new AmountParser(context);
                Intrinsics.checkNotNullExpressionValue(text, "it");
                // The parsed amount becomes the fragment's startBalance and is also passed to the
                // adapter.
                BigDecimal decimal = fragment.startBalance = parser.parse(text);
                CalcAdapter calcAdapter = fragment.calcAdapter;
                // calcAdapter must be set before this observer fires; otherwise an
                // uninitialized-property exception is thrown.
                if (calcAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calcAdapter");
                    throw null;
                }
                calcAdapter.setValue(decimal);
                return;
            }
            default: {
                RecordsListFragment fragment = (RecordsListFragment) target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecordsAdapter recordsAdapter = fragment.recordsAdapter;
                if (recordsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recordsAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The adapter's current filter is kept and only the list is replaced.
                RecordsFilter filter = recordsAdapter.data.filter;
                recordsAdapter.data = new RecordsState(list, filter);
                // Rebinds every row, as no per-item change information is computed.
                recordsAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
