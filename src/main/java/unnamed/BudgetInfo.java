/*
 * An immutable snapshot of one category budget. It holds the period kind and its date range, where
 * the period starts, the limit and currency, the amount spent and that amount as a percent, and
 * whether the budget is active. The fields are public and final and mostly have getters; isActive
 * is read only through its field.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * A category budget in its current period: the limit, how much of it the period's expenses use and
 * how much that is in percent. Made by TrackerRepository.getBudget.
 */
public final class BudgetInfo {
    public final BudgetPeriod period;
    public final DateRange dateRange;
    // where the period starts: the week day (0 Monday) for weeks, the day of the month (0 the first)
    // otherwise
    public final int firstDayOfWeek;
    public final BigDecimal limit;
    public final String currency;
    public final BigDecimal spent;
    /**
     * Stored as given; this class derives neither percent nor spent from the limit.
     */
    public final BigDecimal percent;
    public final boolean isActive;

    public BudgetInfo(BudgetPeriod period, DateRange dateRange, int firstDayOfWeek, BigDecimal limit, String currency,
                      BigDecimal spent, BigDecimal percent, boolean isActive) {
        this.period = period;
        this.dateRange = dateRange;
        // For example, 2 means a period starting on Wednesday for a weekly budget, and on the
        // third day for a monthly one.
        this.firstDayOfWeek = firstDayOfWeek;
        this.limit = limit;
        this.currency = currency;
        this.spent = spent;
        this.percent = percent;
        this.isActive = isActive;
    }

    public BudgetPeriod getPeriod() {
        return period;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getSpent() {
        return spent;
    }

    public BigDecimal getPercent() {
        return percent;
    }
}
