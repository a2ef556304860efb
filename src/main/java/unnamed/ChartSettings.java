/*
 * The read-and-reset contract for a chart data set of ChartEntry values: color, count, visibility,
 * axis bounds, scale, selection and per-index integer values.
 */
package unnamed;

public interface ChartSettings extends EntryDataSet<ChartEntry> {
    int getColor();

    int getCount();

    boolean isEnabled();

    boolean isVisible();

    void reset();

    void clearSelection();

    float getAxisMaximum();

    float getAxisMinimum();

    int getSelectedIndex();

    float getScale();

    int getValueAt(int index);
}
