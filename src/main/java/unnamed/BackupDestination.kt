/*
 * Three singleton purposes, each fixed to its own request code (Drive 100, Local 101, Other 102),
 * so no two share a code.
 */
package unnamed

/** What the user signs in to Google for; requestCode tells the sign-in result apart. */
sealed class BackupDestination(val requestCode: Int) {
    /** To save this device's data to Google Drive. */
    object Local : BackupDestination(101)

    /** To load a backup from Google Drive. */
    object Drive : BackupDestination(100)

    object Other : BackupDestination(102)
}
