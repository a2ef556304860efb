/*
 * Maps a budget period to true only when it is the monthly period.
 */
package unnamed;

public final class MonthlyMapper<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object o) {
        BudgetPeriod periodType = (BudgetPeriod) o;
        return (periodType == BudgetPeriod.MONTH) ? true : false;
    }

}
