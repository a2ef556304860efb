/*
 * Receives the annual subscription's owned state and refreshes the purchases screen, updating the
 * button first and then the subscription link.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Shows on the annual button whether the annual subscription is active, and the link to manage
 * it (kind: the screen's id for the registration).
 */
class AnnualPurchaseObserver(private val activity: PurchasesActivity, val kind: Int) : Observer<Boolean> {
    override fun onChanged(owned: Boolean?) {
        // A null value counts as not owned.
        activity.showOwned(activity.annualSubscriptionButton, owned == true)
        activity.updateSubscriptionLinkVisibility()
    }
}
