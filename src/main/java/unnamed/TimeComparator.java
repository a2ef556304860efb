/*
 * Compares the row ids in reverse, so a larger start time sorts first; id 200 comes before 100.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the statistics rows by date (the id of a row by date is its period's start), newest first.
 */
public final class TimeComparator implements Comparator<StatisticsItem> {
    @Override
    public final int compare(StatisticsItem first, StatisticsItem second) {
        return Long.compare(second.id, first.id);
    }
}
