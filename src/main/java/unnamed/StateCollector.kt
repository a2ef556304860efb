/*
 * Handles an observed live-data value according to kind. Kind 0 shows backup messages,
 * confirmations or questions on a LocalBackupFragment. Kind 1 hides the keyboard and navigates a
 * LocationFragment to a place search. Any other kind clears a SheetRecordsViewModel's section
 * cache. target and state are cast to the types each kind expects, so a mismatch throws
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.backup.local.LocalBackupFragment
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment
import com.google.android.gms.maps.model.LatLng
import io.realm.RealmResults

class StateCollector(val target: Any, val kind: Int) : Observer<Any>{
    override fun onChanged(state: Any) = when (kind) {
        0 -> {
            val fragment = target as LocalBackupFragment
            val uiState = state as BackupUiState
            // Idle, Progress and any other state reach the empty else branch and show nothing.
            when (uiState) {
                is BackupUiState.MessageState -> {
                    fragment.mainActivity.showAlert("", fragment.getString(uiState.messageResId), null)
                }
                is BackupUiState.ConfirmState -> {
                    fragment.mainActivity.showDialog(
                        fragment.getString(uiState.confirmMessageResId),
                        R.string.ok,
                        listener = unnamed.MainActivityListener {

                        }
                    )
                }
                is BackupUiState.QuestionState -> {
                    fragment.mainActivity.showDialog(
                        fragment.getString(uiState.messageResId),
                        R.string.yes,
                        R.string.no,
                        listener = unnamed.MainActivityListener {

                        }
                    )
                }
                else -> {}
            }

        }
        1 -> {
            val fragment = target as LocationFragment
            // second supplies latitude and longitude, each turned to text for the action; first is
            // a String passed after them.
            val pair = state as kotlin.Pair<String, LatLng>
            val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard from the search view's window before leaving the screen.
            imm.hideSoftInputFromWindow(fragment.searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            fragment.navigate(
                FindMorePlacesAction(
                    pair.second.latitude.toString(),
                    pair.second.longitude.toString(),
                    pair.first,
                    fragment.currentLanguageTag
                ), 107
            )
        }
        else -> {
            val viewModel = target as SheetRecordsViewModel
            val data = state as RealmResults<*>
            // Empties the cache each time the observed results change.
            viewModel.sectionCache.clear()
        }
    }
}
