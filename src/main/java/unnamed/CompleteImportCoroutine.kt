/*
 * Converts the pending import rows into records, using name lookups for sheets and categories and
 * the date format from the live data, and keeps the result in resultRecords. The sheet, category
 * and field live data must all hold values first, or the !! throws.
 */
package unnamed

import com.mellabex.costtrack.android.view.csvimport.ImportResults

suspend fun CsvImportRepository.completeImport(): ImportResults {
    val sheetsMap = sheetsLiveData.value!!.map { sheet -> sheet.name to sheet.local }.toMap()
    val categoriesMap = categoriesLiveData.value!!.map { category -> category.name to category.local.categoryId }.toMap()
    val format = fieldsLiveData.value!!.dateFormat
    resultRecords = csvConvertRecords.convertRecords(
            importRecords,
            sheetsMap,
            categoriesMap,
            format
    )
    // The second count is the rows that did not come back from convertRecords; for example, 10
    // import rows with 8 converted gives ImportResults(8, 2).
    return ImportResults(resultRecords.size, importRecords.size - resultRecords.size)
}
