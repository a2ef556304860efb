/*
 * A Runnable that reposts itself every 300 ms through the handler and fades one premium check mark
 * per run; the shared counter holds the 1-based number of the next mark.
 */
package unnamed

import android.os.Handler
import kotlin.jvm.internal.Ref
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Plays the check marks of the three premium features one after another once the list is shown:
 * the shared counter says which mark is next; until the list is visible it checks again later.
 */
class LayoutRunnable(
    private val counter: Ref.IntRef,
    private val activity: PurchasesActivity,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // A finishing activity ends the chain, since nothing is posted again.
        if (activity.isFinishing) return
        if (!activity.purchasesRoot.isShown) {
            handler.postDelayed(this, STEP_MILLIS)
            return
        }
        val marks = listOf(activity.unlimitedTransactionsCheckbox, activity.unlimitedCostSheetsCheckbox,
            activity.familySyncSheetsCheckbox)
        // After the third mark the counter is 4, so the run returns without posting and the chain
        // stops.
        if (counter.element > marks.size) return
        PurchasesActivity.fadeOutThenIn(activity, marks[counter.element - 1])
        counter.element++
        handler.postDelayed(this, STEP_MILLIS)
    }

    private companion object {
        const val STEP_MILLIS = 300L
    }
}
