/*
 * Chart contract for reading its data and visible X range and for finding or removing the data set
 * tied to a scheduler.
 */
package unnamed;

public interface ChartView extends HighlightDataProvider {
    void removeDataSet(AxisConfig.Scheduler scheduler);

    AxisTransformer getDataSetFor(AxisConfig.Scheduler scheduler);

    ListAdapterBase getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
