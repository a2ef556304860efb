/*
 * A ChartView that also supplies its scatter data through getScatterData.
 */
package unnamed;

public interface ScatterDataProvider extends ChartView {
    ds1 getScatterData();
}
