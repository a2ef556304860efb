package unnamed

import android.content.Context
import android.net.Uri
import java.io.InputStream
import kotlinx.coroutines.Dispatchers

class ImportMapFieldsViewModel(
        private val filePath: Uri,
        private val context: Context,
        private val repository: CsvImportRepository
) : LoadingErrorViewModel() {

    val fieldsLoaded = SingleLiveEvent<Unit?>()
    val navigation = SingleLiveEvent<Unit?>()

    init {
        // Runs on the IO dispatcher because opening and reading the file blocks.
        launchSafe(Dispatchers.IO){
            openFileInputStream {
                repository.readDataFromFile(it)
                fieldsLoaded.postValue(null)
            }
        }
    }

    private suspend fun openFileInputStream(block: suspend (InputStream) -> Unit) {
        // A null stream, when the resolver cannot open the uri, skips the read and fieldsLoaded is
        // never posted.
        context.contentResolver.openInputStream(filePath)?.let {
            block(it)
        }
    }

}
