/*
 * Base for chart renderers that decides whether a data set draws labels and which entry indices
 * lie inside the chart's visible x window, storing that window in visibleRange for later reads.
 */
package unnamed;

public abstract class AbstractChartRenderer extends ChartRendererBase {
    public final VisibleRange visibleRange = new VisibleRange();

    public AbstractChartRenderer(ChartAnimation animation, ViewModel2 viewPort) {
        super(animation, viewPort);
    }

    /**
     * True only for a visible set that draws values, icons or both.
     */
    public static boolean isEntryVisible(ChartDataSet dataSet) {
        return dataSet.isVisible() && (dataSet.drawsValues() || dataSet.drawsIcons());
    }

    /**
     * A null entry gives false; otherwise the result is true when the entry's index is below the
     * set's entry count.
     */
    public final boolean isBelowScaleThreshold(ChartEntry entry, ChartDataSet dataSet) {
        if (entry == null) {
            return false;
        }
        float index = dataSet.indexOfEntry(entry);
        float count = dataSet.entryCount();
        animator.getClass();
        return !(index >= count * 1.0F);
    }

    public final class VisibleRange {
        public int minIndex;
        public int maxIndex;
        public int range;

        /**
         * The indices come from the nearest entries, rounding down at the left edge and up at the
         * right, with 0 when no entry is found; phase always comes out as 1, so indices 3 and 10
         * give a range of 7.
         */
        public final void computeVisibleRange(ChartView chart, ChartDataSet dataSet) {
            AbstractChartRenderer.this.animator.getClass();
            float phase = Math.max(0.0F, Math.min(1.0F, 1.0F));
            float lowestVisibleX = chart.getLowestVisibleX();
            float highestVisibleX = chart.getHighestVisibleX();
            ChartEntry lowEntry = dataSet.findEntryForX(lowestVisibleX, Float.NaN, EntrySet.XRounding.DOWN);
            ChartEntry highEntry = dataSet.findEntryForX(highestVisibleX, Float.NaN, EntrySet.XRounding.UP);
            int highIndex = 0;
            minIndex = lowEntry == null ? 0 : dataSet.indexOfEntry(lowEntry);
            if (highEntry != null) {
                highIndex = dataSet.indexOfEntry(highEntry);
            }
            maxIndex = highIndex;
            this.range = (int) ((highIndex - minIndex) * phase);
        }
    }
}
