/*
 * Binds the landscape line chart by passing the view and the component straight to
 * BalanceSummaryBinding, whose constructor does all the work.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of fragment_line_chart, which carries the same binding tags as
 * the portrait layout and so binds as BalanceSummaryBinding does.
 */
public final class FragmentLineChartBindingLandImpl extends BalanceSummaryBinding {

    public FragmentLineChartBindingLandImpl(View view, DataBindingComponent component) {
        super(view, component);
    }
}
