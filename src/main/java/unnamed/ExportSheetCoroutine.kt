/*
 * Exports one sheet's records to a CSV report file on the IO dispatcher, then offers the file
 * through a share chooser. A null file means nothing is shared. The fragment extension does the
 * work, and ExportSheetCoroutine wraps it as a suspend block.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SheetDetailsFragment.exportSheetCoroutine() {
    showProgress()
    var file: File? = null
    // The lookups and the file writing run off the main thread, and the fragment resumes here when
    // they finish.
    withContext(Dispatchers.IO) {
        StorageDirs.ensureDirectory(context!!)
        val localSheetExporter = CsvExporter(context!!)
        val repository = localSheetExporter.repository
        try {
            file =
                StorageDirs.createReportFile(context!!, repository.getSheetByGuid(sheetId).name)
            val records = repository.queryRecordsBySheet(sheetId)
            // An empty sheet, or a report file that could not be created, leaves file null, so
            // nothing is shared.
            if (!records.isEmpty() && file != null) {
                val rows = records.map(localSheetExporter::buildCsvRow)
                localSheetExporter.writeCsv(file!!.absolutePath, rows)
            } else {
                file = null
            }
        } catch (e1: Exception) {
            // Any failure in the lookups or the writing also leaves file null, so the user gets no
            // share chooser.
            file = null
        }
        // This runs after the try block on every path that reaches it, so the repository is closed
        // whether or not the export worked.
        repository.closeRealmIfOpen()
    }
    // The fragment may have been detached during the IO work. In that case it returns before
    // touching views or starting an activity, and the progress stays shown.
    if (!isAdded) {
        return
    }
    hideProgress()
    // Share exported CSV file
    file?.let {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Above API 23 the file is shared as a content URI from the app's FileProvider authority.
        // Otherwise a plain file URI is used.
        val exportUri = when {
            Build.VERSION.SDK_INT > 23 ->
                FileProvider.getUriForFile(requireContext(), "com.mellabex.costtrack.android.fileprovider", it)
            else -> Uri.fromFile(it)
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, exportUri)
        shareIntent.type = "text/csv"
        startActivity(Intent.createChooser(shareIntent, ""))
    }
}

/** The export of the sheet open in the editor, as the block its export button launches. */
class ExportSheetCoroutine(private val fragment: SheetDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exportSheetCoroutine()
    }
}
