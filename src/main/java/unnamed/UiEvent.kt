package unnamed

import com.mellabex.costtrack.android.view.backup.info.BackupInfoType

/** Where the Google Drive copy screen goes next. */
sealed class UiEvent {
    /** To the backups on this device. */
    object Dismiss : UiEvent()

    /** To the details of a backup of the given type. */
    class TypeSelected(@JvmField val type: BackupInfoType) : UiEvent()

    /** To the list of the backups on Google Drive. */
    object ListRequested : UiEvent()
}
