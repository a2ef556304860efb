/*
 * Reacts to a billing-availability flag. Only true while blurEnabled is false shows the
 * unavailable message and calls setProgressState(1); null and false do nothing.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Tells once that purchases are not available on this device and shows the list (kind: the
 * screen's id for the registration).
 */
class ErrorObserver(private val activity: PurchasesActivity, val kind: Int) : Observer<Boolean> {
    override fun onChanged(unavailable: Boolean?) {
        // blurEnabled also serves as the once-only guard, so every true after the first is
        // ignored.
        if (unavailable == true && !activity.blurEnabled) {
            activity.blurEnabled = true
            activity.showMessageDialog(activity.getString(R.string.billing_unavailable_error))
            activity.setProgressState(1)
        }
    }
}
