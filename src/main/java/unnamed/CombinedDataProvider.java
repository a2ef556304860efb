/*
 * Merges five chart data provider interfaces and adds access to combined data.
 */
package unnamed;

public interface CombinedDataProvider extends BarDataProvider, LineDataProvider, ScatterDataProvider, CandleDataProvider, BubbleDataProvider {
    CombinedData getCombinedData();
}
