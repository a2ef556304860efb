/*
 * Seven period lengths, from one day to one year, shortest first.
 */
package unnamed;

/**
 * How long a category budget runs before it starts again. Stored by name in
 * CategoryBudgetItem.period; BudgetViewBinder and the budget editor rely on this order.
 */
public enum BudgetPeriod {
    DAY,
    WEEK,
    TWO_WEEKS,
    MONTH,
    QUARTER,
    HALF_YEAR,
    YEAR
}
