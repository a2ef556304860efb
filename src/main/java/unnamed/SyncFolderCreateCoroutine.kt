/*
 * Creates a "CostTrack" folder under the current remote path and selects it, inside the fragment's
 * view lifecycle scope, so the work is cancelled with the view. A CloudException shows a
 * cancelable dialog instead; other exceptions are not caught.
 */
package unnamed

import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.network.CloudException
import com.mellabex.costtrack.android.view.sync.SyncFolderFragment
import kotlinx.coroutines.launch

fun SyncFolderFragment.createCostTrackFolder(currentPath: String) {
    viewLifecycleOwner.lifecycleScope.launch {
        try {
            // Maps the root to "" so "/" gives "/CostTrack" instead of "//CostTrack", while "/a"
            // gives "/a/CostTrack".
            val rootPath = if (currentPath == "/") "" else
                currentPath
            cloudManager.createRemoteFolder("$rootPath/CostTrack").let { path ->
                selectFolder(path)
            }
        } catch (e: CloudException) {
            AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog)).run {
                // The icon is set only on N and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setIcon(R.mipmap.ic_launcher)
                }
                setTitle(R.string.dropbox_sync)
                setMessage(R.string.cant_create_folder)
                setCancelable(true)
                setPositiveButton(R.string.ok) { _, _ -> }
                show()
            }
        }
    }
}
