/*
 * Sorts statistics rows alphabetically while always keeping the empty-title row at the end.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the place rows by the place's name, ignoring case; the row of records without a place
 * (empty title) comes last.
 */
public final class NameComparator implements Comparator<StatisticsItem> {
    @Override
    public final int compare(StatisticsItem first, StatisticsItem second) {
        // When exactly one title is empty, that decides the order. Comparing "" with "Home" gives
        // 1, so the empty row sorts after it.
        if (first.title.isEmpty() != second.title.isEmpty()) {
            return first.title.isEmpty() ? 1 : -1;
        }
        return first.title.compareToIgnoreCase(second.title);
    }
}
