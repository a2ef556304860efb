/*
 * Builds a CSV of the fragment's current records, each item's records ordered newest first, writes
 * it on the IO dispatcher, then offers it through a send chooser. writeCsvFile returns null when
 * there are no records, no file or any exception, and then nothing is shared.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.statistics.StatsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun shareCsvData(fragment: StatsFragment) {
    fragment.prepareItems()
    val allRecords = mutableListOf<RecordEntity>()
    for (item in fragment.currentItems) {
        allRecords.addAll(item.records.sortedWith(RecordDateComparator()))
    }

    val csvFile = withContext(Dispatchers.IO) {
        writeCsvFile(fragment, allRecords)
    }
    // The fragment may have been detached during the IO write; requireContext would then throw.
    if (!fragment.isAdded) return
    fragment.dismissProgress()

    if (csvFile != null) {
        val context = fragment.requireContext()
        // Above API 23 the file goes through the FileProvider authority, otherwise as a plain file
        // Uri.
        val fileUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(context, "com.mellabex.costtrack.android.fileprovider", csvFile)
        } else {
            Uri.fromFile(csvFile)
        }
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, fileUri)
            type = "text/csv"
        }
        fragment.startActivity(Intent.createChooser(shareIntent, ""))
    }
}

private fun writeCsvFile(fragment: StatsFragment, records: List<RecordEntity>): File? {
    val context = fragment.requireContext()
    StorageDirs.ensureDirectory(context)
    val data = fragment.requireContext().applicationContext
    val csvExporter = CsvExporter(data)

    val result = try {
        // Any tab index outside 0 to 2 falls back to the by-date title.
        val titleId = when (fragment.selectedTab) {
            0 -> R.string.csv_report_by_date
            1 -> R.string.csv_report_by_category
            2 -> R.string.csv_report_by_place
            else -> R.string.csv_report_by_date
        }
        val title = data.getString(titleId)
        val csvFile = StorageDirs.createReportFile(data, title)
        if (records.isNotEmpty() && csvFile != null) {
            val rows = records.map { csvExporter.buildCsvRow(it) }
            csvExporter.writeCsv(csvFile.absolutePath, rows)
            csvFile
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
    // Runs after success and failure alike, since the catch turns any exception into null.
    csvExporter.repository.close()
    return result
}
