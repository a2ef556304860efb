package unnamed;

/**
 * Returns true only for MONTH.
 */
public final class MonthlyMapper<I, O> implements MappingFunction {
    @Override
    public final Object apply(Object o) {
        PeriodType periodType = (PeriodType) o;
        return (periodType == PeriodType.MONTH) ? true : false;
    }

}
