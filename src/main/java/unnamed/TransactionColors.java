/*
 * Picks the color resource for a transaction from its type and whether it is inactive, as a static
 * lookup that keeps no state.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

/** The color resource of a transaction type: type 1 is expense, any other income; inactive ones are lighter. */
public final class TransactionColors {

    /**
     * Private, as the class has only static members.
     */
    private TransactionColors() {
    }

    public static int colorFor(int type, boolean inactive) {
        if (type == 1) {
            return inactive ? R.color.expenseLightColor : R.color.expenseColor;
        }
        return inactive ? R.color.incomeLightColor : R.color.incomeColor;
    }
}
