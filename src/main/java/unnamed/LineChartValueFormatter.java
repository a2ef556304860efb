package unnamed;

import com.mellabex.costtrack.android.view.linechart.LineChartFragment;

/**
 * Formats chart values through the fragment's view model, using its current scale.
 */
public final class LineChartValueFormatter extends Animator2 {
    public final LineChartFragment chart;

    public LineChartValueFormatter(LineChartFragment lineChartFragment) {
        this.chart = lineChartFragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        LineChartFragment lineChartFragment = this.chart;
        int i = LineChartFragment.DEFAULT_INDEX;
        // The scale LiveData value is unboxed via Number, so a null scale throws here.
        return this.chart.getViewModel().formatValue(value, ((Number) lineChartFragment.getViewModel().scale.getValue()).intValue());
    }
}
