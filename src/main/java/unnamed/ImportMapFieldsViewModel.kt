package unnamed

import android.content.Context
import android.net.Uri
import java.io.InputStream

class ImportMapFieldsViewModel(
        private val filePath: Uri,
        private val context: Context,
        @JvmField val repository: CsvImportRepository
) : LoadingErrorViewModel() {

    @JvmField
    val fieldsLoaded = SingleLiveEvent<Unit?>()
    @JvmField
    val navigation = SingleLiveEvent<Unit?>()

    init {
        // Starts on the main thread, which sets the live data; readDataFromFile reads the file on IO.
        launchSafe {
            openFileInputStream {
                repository.readDataFromFile(it)
                fieldsLoaded.postValue(null)
            }
        }
    }

    /** Parses the records with the chosen columns, then maps their sheets and categories; true skips the date-field check. */
    fun startParse(isFieldCheckSkipped: Boolean) = launchSafe { parseAllRecords(isFieldCheckSkipped) }

    private suspend fun openFileInputStream(block: suspend (InputStream) -> Unit) {
        // A null stream, when the resolver cannot open the uri, skips the read and fieldsLoaded is
        // never posted.
        context.contentResolver.openInputStream(filePath)?.let {
            block(it)
        }
    }

}
