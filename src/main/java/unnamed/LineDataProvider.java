/*
 * A chart data provider that also exposes line chart data.
 */
package unnamed;

public interface LineDataProvider extends ChartDataProvider {

    LineChartData getLineData();
}
