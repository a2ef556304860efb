/*
 * Multiplies the sign from compareTo by direction. With direction -1, amounts 5 and 9 give -1 × -1
 * = 1, so 9 comes first.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the statistics rows by their total; direction 1 gives the smallest first, -1 the largest.
 */
public final class BalanceComparator implements Comparator<StatisticsItem> {
    public final int direction;

    public BalanceComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(StatisticsItem first, StatisticsItem second) {
        return direction * first.amount.compareTo(second.amount);
    }
}
