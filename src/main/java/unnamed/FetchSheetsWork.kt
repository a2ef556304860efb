/*
 * Reads every Sheet in title order inside useRealm and turns each one into a LocalSheet whose
 * creation date is formatted as text. It sets rowsLiveData to that list with
 * LocalSheet.DO_NOT_IMPORT added at the end, and returns the list without that entry.
 */
package unnamed

import io.realm.Sort
import java.util.Date

/**
 * Loads the local sheets for the sheet step of the CSV import, sorted by title: publishes them in
 * rowsLiveData with the do-not-import choice last and returns them without it. Sets live data, so
 * runs on the main thread.
 */
class FetchSheetsWork(private val repository: CsvImportRepository) {

    fun fetch(): List<LocalSheet> {
        val sheets = repository.realmProvider.useRealm { realm ->
            realm.where(Sheet::class.java).sort("title", Sort.ASCENDING).findAll().map {
                LocalSheet(it.guid, it.title, it.currency, DateTimeUtils.longDateFormat.format(Date(it.dateCreated)))
            }
        }
        repository.rowsLiveData.value = sheets + LocalSheet.DO_NOT_IMPORT
        return sheets
    }
}
