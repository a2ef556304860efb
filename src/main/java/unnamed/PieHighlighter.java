/*
 * Builds a pie chart Highlight for entry i of the collection from the chart data's j(), passing
 * that entry's value, f, f2, 0 and the collection's scheduler.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

public final class PieHighlighter extends BaseChartHighlighter<PieChart> {
    public PieHighlighter(PieChart pieChart) {
        super(pieChart);
    }

    @Override
    public final Highlight createHighlight(float f, float f2, int i) {
        ItemCollection items = this.chart.getData().j();
        ChartEntry entry = items.getItem(i);
        return new Highlight(i, entry.getValue(), f, f2, 0, items.getScheduler());
    }
}
