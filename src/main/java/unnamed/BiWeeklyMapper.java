/*
 * Maps a budget period to whether it is one of the week-based periods, weekly or two-weekly, for
 * use as a LiveData transformation.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.collections.MapsKt;

public final class BiWeeklyMapper<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object o) {
        BudgetPeriod periodType = (BudgetPeriod) o;
        BudgetPeriod[] periodTypes = new BudgetPeriod[]{BudgetPeriod.WEEK, BudgetPeriod.TWO_WEEKS};
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(periodTypes.length));
        for (int i = 0; i < periodTypes.length; i++) {
            linkedHashSet.add(periodTypes[i]);
        }
        // Returns a Boolean, and any other period, including null, gives false.
        return linkedHashSet.contains(periodType);
    }
}
