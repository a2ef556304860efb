/*
 * Builds the import sheet list from the loaded CSV records and publishes it to sheetsLiveData
 * after fetching local sheets on the main dispatcher. Records are reduced to the first one per
 * sheet name. Each sheet is then matched to a local sheet by title or marked DO_NOT_IMPORT.
 */
package unnamed

import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CsvImportRepository.mapSheetsFromFile() {
  val localDocument =
    withContext(Dispatchers.Main) { FetchSheetsWork(this@mapSheetsFromFile).fetch() }
  val result = sheetsLiveData
  val list: List<CsvRecord> =
    importRecords.distinctBy {
      it.sheetName
    }
  val currentFile = fieldsLiveData.value
  // One unnamed sheet is published instead, unselected because apply overrides the constructor's
  // false.
  if (currentFile?.costSheet?.isDefaultColumn() == true) {
    result.value = listOf(
      ImportSheet(
        "",
        localDocument = LocalSheet.DO_NOT_IMPORT,
        notSelected = false
      ).apply { notSelected = true; currency = list.firstOrNull()?.currency.orEmpty() }
    )
  } else {
    val balance =
      list
        .map { record ->
          ImportSheet(
            record.sheetName,
            localDocument = localDocument.firstOrNull {
              it.title == record.sheetName
            } ?: LocalSheet.DO_NOT_IMPORT,
            notSelected = false
          ).apply { currency = record.currency }
        }
        .filter {
          (list.size == 1 || !it.name.isBlank())
        }
    result.value = balance
  }
}
