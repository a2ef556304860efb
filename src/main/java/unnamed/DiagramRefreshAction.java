/*
 * Function that takes a selected period index and reads the current diagram mode and tab from
 * StatsViewModel. It passes all three to repository.selectPeriodIndex in the order mode, tab,
 * index.
 */
package unnamed;

import com.mellabex.costtrack.android.view.diagram.DiagramFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DiagramRefreshAction extends Lambda implements Function1 {
    public final DiagramFragment fragment;

    public DiagramRefreshAction(DiagramFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        int value = ((Number) object).intValue();
        int defaultValue = DiagramFragment.DEFAULT_VALUE;
        StatsViewModel statsViewModel = fragment.getStatsViewModel();
        // Both LiveData values must be set; a null value throws when unboxed, before the
        // repository is called.
        int intValue = ((Number) statsViewModel.diagramMode.getValue()).intValue();
        int intValue2 = ((Number) statsViewModel.currentTab.getValue()).intValue();
        statsViewModel.repository.selectPeriodIndex(intValue, intValue2, value);
        return Unit.INSTANCE;
    }
}
