/*
 * Reacts to each requested backup destination by launching the view model's sign-in intent with
 * that destination's request code. It does so only when a sign-in intent exists and the device
 * reports a connected network. Otherwise it shows an alert with an empty title and hides the
 * progress indicator.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.backup.copy.BackupCopyFragment

class BackupCopyObserver(
    private val fragment: BackupCopyFragment,
    private val view: View
) : Observer<BackupDestination> {
    override fun onChanged(destination: BackupDestination) {
        if (fragment.viewModel.signInIntent == null) {
            fragment.mainActivity.showAlert(
                "",
                fragment.getString(R.string.backup_google_services_not_available),
                null
            )
            fragment.mainActivity.hideProgress()
        } else {
            // activeNetworkInfo can be null when no network is active, and that case falls through
            // to the no-network alert.
            val info =
                (view.context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (info != null && info.isConnected)
                fragment.startActivityForResult(fragment.viewModel.signInIntent, destination.requestCode)
            else {
                fragment.mainActivity.showAlert(
                    "",
                    fragment.getString(R.string.backup_no_network_error),
                    null
                )
                fragment.mainActivity.hideProgress()
            }
        }
    }
}
