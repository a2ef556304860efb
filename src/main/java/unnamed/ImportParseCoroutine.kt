/*
 * Turns the imported file's columns into rows and maps each row to a CsvRecord through the field
 * mapping in repository.fieldsLiveData. The resulting list is stored in repository.importRecords.
 * Column loading and then date/time parsing run on the IO dispatcher, and the record count is
 * logged. Nothing happens while no field mapping is set.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportParseCoroutine(private val repository: CsvImportRepository) {
    suspend operator fun invoke() {
        val fields = repository.fieldsLiveData.value ?: return
        val columns = repository.fileData.values
        val records = sequence {
            // one row per line, taking the next value of every column
            val iterators = columns.map { it.iterator() }
            while (iterators.any { it.hasNext() }) {
                // With columns of lengths 3 and 1 the rows are [a1,b1], [a2,""], [a3,""]: an
                // exhausted column pads with an empty string, so every row keeps one entry per
                // column.
                yield(iterators.map { if (it.hasNext()) it.next() else "" })
            }
        }
            .mapNotNull { row ->
                val r = CsvRecord(
                    date = fields.date.extract(row),
                    categoryName = fields.category.extract(row),
                    sheetName = fields.costSheet.extract(row),
                    amount = fields.amount.extract(row),
                    amountExpenses = fields.amountExpenses.extract(row),
                    amountIncome = fields.amountIncome.extract(row),
                    currency = fields.currency.extract(row),
                    title = fields.comment.extract(row),
                    place = fields.place.extract(row),
                    address = fields.address.extract(row),
                    transferTarget = fields.transfer.extract(row),
                    time = fields.time.extract(row),
                    dateTime = fields.dateTime.extract(row)
                )
                // The record is built before this check, but rows whose values are all blank are
                // dropped.
                if (row.any { it.isNotBlank() }) r else null
            }
            .toMutableList()
        repository.importRecords = records
        withContext(Dispatchers.IO) {
            repository.csvConvertRecords.loadColumns(records)
        }
        val format = fields.dateFormat
        withContext(Dispatchers.IO) {
            // Runs only after loadColumns has returned, because each withContext call suspends
            // until its block completes.
            repository.csvConvertRecords.parseDateTime(format, repository.importRecords)
        }
        Logger3.log("${repository.importRecords.size} records parsed from file")
    }
}
