/*
 * Loads the Google Drive backup list as soon as it is created, on the IO dispatcher in
 * viewModelScope, and passes on the repository's live list as backups. load turns each kind of
 * failure into exactly one event and always ends the progress.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.data.backup.BackupInfo
import com.mellabex.costtrack.android.tools.backup.GoogleDriveException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The backups found on Google Drive. callbackEvent asks the screen to let the user grant access
 * (then it loads again), actionEvent carries an error message, stateEvent ends the progress.
 */
class BackupListViewModel(private val repository: GoogleDriveRepository) : ViewModel() {
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val backups: LiveData<List<BackupInfo>> = repository.backupInfosLiveData
    @JvmField val callbackEvent = SingleLiveEvent<Intent>()
    @JvmField val actionEvent = SingleLiveEvent<Int>()
    @JvmField val stateEvent = SingleLiveEvent<Boolean>()

    init {
        // Loading starts at construction, so the screen gets a list or an error without asking;
        // load can be called again later.
        viewModelScope.launch(dispatcher) { load() }
    }

    suspend fun load() {
        try {
            DriveLoadListCoroutine(viewModelScope, repository)
        } catch (e: UserRecoverableAuthIOException) {
            // postValue because load runs on the IO dispatcher, off the main thread.
            callbackEvent.postValue(e.intent)
        } catch (e: GoogleDriveException.NoData) {
            actionEvent.postValue(R.string.backup_no_data_on_google_drive_error)
        } catch (e: Exception) {
            actionEvent.postValue(R.string.backup_loading_unsuccessful)
        } finally {
            // Posted on success and on every failure alike, so the progress always ends.
            stateEvent.postValue(false)
        }
    }
}
