package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.mellabex.costtrack.android.view.linechart.LineChartFragment;

/**
 * Labels the x axis: the period of each point on the selected tab, through the fragment's view
 * model.
 */
public final class LineChartValueFormatter extends ValueFormatter {
    public final LineChartFragment chart;

    public LineChartValueFormatter(LineChartFragment lineChartFragment) {
        this.chart = lineChartFragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        LineChartFragment lineChartFragment = this.chart;
        int i = LineChartFragment.DEFAULT_INDEX;
        // The selected tab is unboxed via Number, so a null tab throws here.
        return this.chart.getViewModel().formatTabLabel(value, ((Number) lineChartFragment.getViewModel().selectedTab.getValue()).intValue());
    }
}
