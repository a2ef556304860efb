/*
 * Observes the loaded offer list for the purchases screen. It matches offers by product id, stores
 * the two subscription offers on the activity, labels the three purchase buttons with prices and
 * ends the loading state.
 */
package unnamed

import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Takes the loaded offers: keeps the annual and monthly ones for the purchase buttons, writes
 * their prices and the full version's on the buttons and shows the list (kind: the screen's id for the
 * registration).
 */
class SubscriptionObserver(private val activity: PurchasesActivity, val kind: Int) : Observer<List<SkuDetails>> {
    override fun onChanged(offers: List<SkuDetails>?) {
        // A null list counts as empty. Both stored details then become null and no label changes,
        // but the progress state still moves on.
        val list = offers ?: emptyList()
        activity.annualPurchaseDetails = list.firstOrNull { it.sku == activity.vm.annualSubscriptionId }
        activity.monthlyPurchaseDetails = list.firstOrNull { it.sku == activity.vm.monthlySubscriptionId }
        // The full-version offer is matched against a string resource and is not stored; only its
        // price is shown.
        list.firstOrNull { it.sku == activity.getString(R.string.full_purchase_id) }?.let {
            // Each label gets the price followed by a space, and a label view that cannot be found
            // is skipped.
            activity.fullPurchaseButton.findViewById<TextView>(R.id.full_purchase_button_label)?.text = it.price + ' '
        }
        activity.annualPurchaseDetails?.let {
            activity.annualSubscriptionButton.findViewById<TextView>(R.id.annual_subscription_button_label)?.text = it.price + ' '
        }
        activity.monthlyPurchaseDetails?.let {
            activity.monthlySubscriptionButton.findViewById<TextView>(R.id.month_subscription_button_label)?.text = it.price + ' '
        }
        // This runs on every update, whether or not any offer matched.
        activity.setProgressState(1)
    }
}
