/*
 * Observes whether the monthly subscription is owned and refreshes the purchases screen to match.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Shows on the monthly button whether the monthly subscription is active, and the link to manage
 * it (kind: the screen's id for the registration).
 */
class PurchaseCompletedObserver(private val activity: PurchasesActivity, val kind: Int) : Observer<Boolean> {
    override fun onChanged(owned: Boolean?) {
        // A null value counts as not owned.
        activity.showOwned(activity.monthlySubscriptionButton, owned == true)
        activity.updateSubscriptionLinkVisibility()
    }
}
