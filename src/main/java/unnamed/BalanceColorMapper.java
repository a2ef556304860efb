/*
 * Maps a BigDecimal total to a color resource: expenseColor below zero, incomeColor for zero or
 * above; a null input throws.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceColorMapper<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object o) {
        BigDecimal value = (BigDecimal) o;
        Intrinsics.checkNotNullParameter(value, "value");
        return value.compareTo(BigDecimal.ZERO) == -1 ? R.color.expenseColor : R.color.incomeColor;
    }
}
