/*
 * Swaps the operands of compareTo for a descending order; BigDecimal compareTo treats 2.0 and 2.00
 * as equal.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the statistics rows by their total, largest first.
 */
public final class BalanceDescendingComparator implements Comparator<StatisticsItem> {
    @Override
    public final int compare(StatisticsItem first, StatisticsItem second) {
        return second.amount.compareTo(first.amount);
    }
}
