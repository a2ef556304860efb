/*
 * Closes the settings dialog and then calls the settings view model's startOver with false. The
 * listener keeps only the dialog and fragment it was built with.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog

import com.mellabex.costtrack.android.view.settings.SettingsFragment

/**
 * "Start over everywhere" in the settings dialog: closes it and resets the data here and in the
 * Dropbox folder.
 */
class StartOverEverywhereClickListener(private val dialog: AlertDialog, private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        fragment.viewModel.startOver(false)
    }
}
