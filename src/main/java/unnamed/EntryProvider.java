/*
 * Resolves a Highlight to an entry through its data set index, truncating x to an int entry index.
 */
package unnamed;

public final class EntryProvider extends DataSetCollection<ChartDataSet> {
    @Override
    public final ChartEntry getEntry(Highlight highlight) {
        return ((ChartDataSet)getDataSetByIndex(highlight.dataSetIndex)).getEntryForIndex((int)highlight.x);
    }
}
