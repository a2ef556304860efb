/*
 * Marks the full-version button as owned or not on each emission; only true passes owned == true,
 * so a null value counts as not owned.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Shows on the full-version button whether the full version is owned (kind: the screen's id for
 * the registration).
 */
class FullPurchaseObserver(private val activity: PurchasesActivity, val kind: Int) : Observer<Boolean> {
    override fun onChanged(owned: Boolean?) {
        activity.showOwned(activity.fullPurchaseButton, owned == true)
    }
}
