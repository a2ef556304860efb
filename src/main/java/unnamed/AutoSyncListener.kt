/*
 * Writes the sync screen's automatic-sync switch to the fragment's sharedPrefHelper on every
 * change, including changes made in code with setChecked.
 */
package unnamed

import android.widget.CompoundButton
import com.mellabex.costtrack.android.view.sync.SyncFragment

/**
 * Saves the automatic-sync switch of the sync screen as it is flipped.
 */
class AutoSyncListener(private val fragment: SyncFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.sharedPrefHelper.isAutoSyncEnabled = isChecked
    }
}
