/*
 * Supplies chart data and the limits used when finding values to highlight.
 */
package unnamed;

public interface HighlightDataProvider {
    DataSetCollection getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
