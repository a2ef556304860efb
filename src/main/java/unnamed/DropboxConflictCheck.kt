/*
 * Runs the blocking Dropbox call on the IO dispatcher, so callers may suspend on it from the main
 * thread.
 */
package unnamed

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.GetMetadataErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True when something is stored at path (a full Dropbox path, such as a synced sheet's folder), so
 * turning the sheet's sync off would leave a remote copy behind. When Dropbox cannot be asked, the
 * answer is true too, so the user is asked rather than the copy being forgotten.
 */
suspend fun DropboxCloudManager.hasConflict(path: String): Boolean = withContext(Dispatchers.IO) {
    try {
        // Only whether getMetadata returns matters; the metadata itself is not used.
        getClient().files().getMetadata(path)
        true
    } catch (e: GetMetadataErrorException) {
        // GetMetadataErrorException is a DbxException, so it must be caught first. Its lookup
        // error is taken to mean nothing is stored there.
        false
    } catch (e: DbxException) {
        true
    }
}
