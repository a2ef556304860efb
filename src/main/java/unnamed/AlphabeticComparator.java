/*
 * Sorts statistics rows by title, comparing character by character without regard to case, so
 * "apple" comes before "Banana"; a null title on either side throws.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the statistics rows by title, ignoring case.
 */
public final class AlphabeticComparator implements Comparator<StatisticsItem> {
    @Override
    public final int compare(StatisticsItem first, StatisticsItem second) {
        return first.title.compareToIgnoreCase(second.title);
    }
}
