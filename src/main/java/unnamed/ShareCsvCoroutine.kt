/*
 * Writes the records behind the fragment's shareable items to a CSV report file and offers that
 * file through the system share chooser. Record ids are gathered first. The file is then written
 * on the IO dispatcher with a new CsvExporter, whose repository is closed afterwards. The share
 * intent is built back on the caller's context, and only while the fragment is still attached.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareCsvCoroutine(private val fragment: DetailedStatsFragment) {
    suspend operator fun invoke() {
        fragment.showProgress()
        var file: File? = null
        // Ids are collected before switching threads and keep item order, so a guid that appears
        // twice yields two rows.
        val uidList = fragment.shareableItems.flatMap { item -> item.records.map { it.guid } }
        withContext(Dispatchers.IO) {
            StorageDirs.ensureDirectory(fragment.requireContext())
            val applicationContext = fragment.requireContext().applicationContext
            val exporter = CsvExporter(applicationContext)
            val repository = exporter.repository
            val tabMode = fragment.tabMode
            file = try {
                val shareFile = StorageDirs.createReportFile(applicationContext, exporter.getReportTitle(tabMode))
                // With no ids or no report file the result is null, and nothing is shared.
                if (uidList.isNotEmpty() && shareFile != null) {
                    // A uid with no stored record is still written, as a row for an empty
                    // Record.
                    val rows = uidList.mapTo(ArrayList()) { exporter.buildCsvRow(repository.findRecord(it) ?: Record()) }
                    exporter.writeCsv(shareFile.absolutePath, rows)
                    shareFile
                } else {
                    null
                }
            } catch (ex: Exception) {
                // Any failure while creating or writing the file is swallowed and likewise leads
                // to no share.
                null
            }
            // Runs whether or not the write succeeded, because the try expression yields null
            // instead of rethrowing.
            repository.closeRealmIfOpen()
        }
        // A detached fragment cannot start the chooser, so the coroutine stops here and leaves the
        // progress indicator untouched.
        if (!fragment.isAdded) return
        fragment.hideProgress()
        file?.let {
            val context = fragment.requireContext()
            // From API 24 on, the file is exposed as a content URI through the FileProvider
            // authority. Older versions pass a plain file URI.
            val shareUri = if (Build.VERSION.SDK_INT > 23) {
                FileProvider.getUriForFile(context, "com.mellabex.costtrack.android.fileprovider", it)
            } else {
                Uri.fromFile(it)
            }
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_STREAM, shareUri)
            share.type = "text/csv"
            fragment.startActivity(Intent.createChooser(share, ""))
        }
    }
}
