/*
 * Source of ChartEntry values that also exposes a list state and a scroll fraction.
 */
package unnamed;

public interface ListStateSource extends EntrySource<ChartEntry> {
    ListState getListState();

    float getScrollFraction();
}
