/*
 * Registered on the NavController, it hears of every destination change, but only the splash
 * screen counts. activity.resumed is the state the listener shares with the activity.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.widget.AddRecordActivity

/**
 * Closes the widget's add-record screen when its navigation comes back to the splash screen (the
 * record was saved or left), so the splash screen does not open the record editor again. The first
 * arrival at the splash screen, while the activity starts, only clears the activity's resumed flag.
 */
class DestinationChangedListener(private val activity: AddRecordActivity) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Every other destination changes nothing.
        if (destination.id != R.id.splashFragment) return
        if (activity.resumed) {
            // Clearing the flag makes the next arrival at the splash screen finish the activity,
            // unless the activity sets the flag again first.
            activity.resumed = false
        } else {
            activity.finish()
        }
    }
}
