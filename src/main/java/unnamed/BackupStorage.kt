package unnamed

import com.mellabex.costtrack.android.R

/** The messages of one backup action: while it runs, when it fails and when it is done. */
sealed class BackupStorage(@JvmField val progressResId: Int, @JvmField val errorResId: Int, @JvmField val confirmResId: Int) {
    /** Restoring a backup kept on this device. */
    object Local : BackupStorage(R.string.backup_restoring_progress_label, R.string.backup_restoring_unsuccessful, R.string.backup_restoring_successful)

    /** Deleting a backup. */
    object Device : BackupStorage(R.string.backup_deleting_progress_label, R.string.backup_deleting_unsuccessful, R.string.backup_deleting_successful)

    /** Restoring a backup kept on Google Drive. */
    object Drive : BackupStorage(R.string.backup_drive_loading_progress_label, R.string.backup_restoring_unsuccessful, R.string.backup_restoring_successful)

    /** Saving a backup to Google Drive. */
    object GoogleDrive : BackupStorage(R.string.backup_local_saving_progress_label, R.string.backup_saving_unsuccessful, R.string.backup_local_saving_successful)
}
