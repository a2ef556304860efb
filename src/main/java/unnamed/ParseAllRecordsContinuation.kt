/*
 * Runs the record import for the mapping screen. Unless the check is skipped, it first throws
 * UncertainFieldSelection when the date-time column is unset (index -1) but the date column is
 * set. Otherwise it parses records, then maps sheets, then categories, in that order.
 */
package unnamed

import com.mellabex.costtrack.android.tools.csv.ImportException

suspend fun ImportMapFieldsViewModel.parseAllRecords(isFieldCheckSkipped: Boolean) {
    if (!isFieldCheckSkipped) {
        val fields = repository.fieldsLiveData.value
        if (fields != null) {
            val firstField = fields.dateTime
            if (firstField.column.index == -1) {
                val secondField = fields.date
                if (secondField.column.index != -1) {
                    throw ImportException.UncertainFieldSelection(
                        firstField.titleRes,
                        secondField.titleRes
                    )
                }
            }
        }
    }

    ImportParseCoroutine(repository)()
    repository.mapSheetsFromFile()
    repository.mapCategoriesFromFile()

    // let discards INITIAL_COUNT and returns null, so navigation is simply cleared.
    navigation.value = SingleLiveEvent.INITIAL_COUNT.let { null }
}
