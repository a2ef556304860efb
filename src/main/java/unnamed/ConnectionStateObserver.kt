/*
 * Observer of the store connection that calls setProgressState(1) whenever the value is false or
 * null, and does nothing when it is true.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * Without a store connection no offers will come, so the list is shown instead of the progress
 * (kind: the screen's id for the registration).
 */
class ConnectionStateObserver(private val activity: PurchasesActivity, val kind: Int) : Observer<Boolean> {
    override fun onChanged(connected: Boolean?) {
        if (connected != true) activity.setProgressState(1)
    }
}
