/*
 * One listener class serves two callers: the id picks the branch, and target and value are cast to
 * the types that branch needs.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog

import com.mellabex.costtrack.android.view.settings.SettingsFragment

/**
 * A click routed by the id its creator gives: 0 is "start over on this device" in the settings
 * dialog, 1 a row of the detailed statistics handing its record to the adapter's select action.
 */
class SelectClickListener(private val id: Int, private val target: Any, private val value: Any) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                (target as AlertDialog).dismiss()
                (value as SettingsFragment).viewModel.startOver(true)
            }
            // The target is taken as a function of a record and called with value; any id other
            // than 0 or 1 makes the click do nothing.
            1 -> (target as (Record) -> Unit)(value as Record)
        }
    }
}
