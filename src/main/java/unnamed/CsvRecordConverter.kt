/*
 * Converts parsed CSV rows into Record objects for import. convertRecords takes one timestamp and
 * one ColumnSpec per row, by index, from dateTimes and columns when set, otherwise computing them
 * on the IO dispatcher. It then builds a Record for each row and drops any row that throws. Last,
 * on the Main dispatcher, it attaches geo tags through realmProvider for rows with a place or
 * address. rateCache persists between calls, so each currency pair is fetched once per converter.
 */
package unnamed

import com.mellabex.costtrack.android.tools.csv.ImportException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class CsvRecordConverter (

    val currencyRepository: CurrencyRepository, 
    val realmProvider: RealmProvider
    
) {
    /**
     * When set, convertRecords uses these as they are instead of calling loadColumns, so entry i
     * must belong to row i of the rows passed.
     */
    var columns: List<ColumnSpec>? = null
    /**
     * One timestamp per row, read by index the same way as columns.
     */
    var dateTimes: List<Long>? = null
    /**
     * Keyed by row currency and sheet currency id; filled the first time a pair is looked up.
     */
    val rateCache = HashMap<kotlin.Pair<String, String>, BigDecimal>()

    companion object {
        // Example: with Time, a timestamp at 10:30 on 1 January and a calendar on 5 March give
        // 10:30 on 5 March. Any other format returns the timestamp unchanged.
        @JvmStatic
        fun alignDateTime(dateFormat: DateFormatOption, calendar: Calendar, timestamp: Long): Long {
            // Time (a time column only) copies year, month and day of year from calendar onto
            // timestamp, keeping its time of day; Date copies hour, minute and second, keeping its date.
            return if (dateFormat == DateFormatOption.Time) {
                val dateCal = Calendar.getInstance()
                dateCal.timeInMillis = timestamp
                dateCal[Calendar.YEAR] = calendar[Calendar.YEAR]
                dateCal[Calendar.MONTH] = calendar[Calendar.MONTH]
                dateCal[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR]
                dateCal.timeInMillis
            } else if (dateFormat == DateFormatOption.Date) {
                val dateCal = Calendar.getInstance()
                dateCal.timeInMillis = timestamp
                dateCal[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
                dateCal[Calendar.MINUTE] = calendar[Calendar.MINUTE]
                dateCal[Calendar.SECOND] = calendar[Calendar.SECOND]
                dateCal.timeInMillis
            } else {
                timestamp
            }
        }
    }

    /**
     * Reads the amount and type of every row and keeps them in [columns]: a signed amount column
     * gives an expense when negative, otherwise the expense or income column that holds a value.
     */
    fun loadColumns(records: List<CsvRecord>): List<ColumnSpec> =
        records.map { row ->
            val expense = row.amountExpenses.takeIf { it.isNotBlank() }?.let { parseAmount(it) }
            val income = row.amountIncome.takeIf { it.isNotBlank() }?.let { parseAmount(it) }
            when {
                // A non-blank signed amount wins over the separate columns, so "-12.50" gives
                // amount 12.50 with type 1.
                row.amount.isNotBlank() -> parseAmount(row.amount).let { ColumnSpec(it.abs(), if (it.signum() < 0) 1 else 0) }
                // With expense "0" and income "20", the income branch gives 20 with type 0. With
                // expense "0" and no income, the result is 0 with type 1.
                expense != null && (income == null || expense.signum() != 0) -> ColumnSpec(expense.abs(), 1)
                // Type -1 marks a row with no amount; convertRecords rejects it with UnknownType.
                income != null -> ColumnSpec(income.abs(), 0)
                else -> ColumnSpec(BigDecimal.ZERO, -1)
            }
        }.also { columns = it }

    /** Digits with '.' or ',' as decimal point; the other one, spaces and currency signs are grouping or noise. */
    private fun parseAmount(text: String): BigDecimal {
        // Example: "1.234,56 €" filters to "1.234,56"; the last separator, ',', becomes the point,
        // giving 1234.56. By the same rule, "1,234" gives 1.234.
        var digits = text.filter { it.isDigit() || it in ".,-+" }
        val point = maxOf(digits.lastIndexOf('.'), digits.lastIndexOf(','))
        if (point >= 0) {
            digits = digits.substring(0, point).replace(".", "").replace(",", "") + "." + digits.substring(point + 1)
        }
        // Text that still isn't a number after filtering, such as "--", is reported with the
        // original text.
        return digits.toBigDecimalOrNull() ?: throw ImportException.AmountNotRecognized(text)
    }

    /**
     * Returns records only for the rows that convert; the list can be shorter than parsedRows.
     */
    suspend fun convertRecords(parsedRows: List<CsvRecord>, sheetConfigs: Map<String, LocalSheet>, 
            categoryRates: Map<String, Long>, importDateFormat: DateFormatOption): List<Record> {
        val traceName = "import records convert"
        val startTime = System.currentTimeMillis()
        try {

            val timestamps = dateTimes ?: withContext(Dispatchers.IO) {
                parseDateTime(importDateFormat, parsedRows)
            }
            val resolvedColumns = columns ?: withContext(Dispatchers.IO) {
                loadColumns(parsedRows)
            }

            val nowTime = DateTimeUtils.nowMillis()
            // Maps each new guid to its source row and is filled inside the apply once the guid
            // exists.
            val rows = HashMap<String, CsvRecord>()

            val results = parsedRows.mapIndexedNotNull { index, row ->
                try {
                    val column = resolvedColumns[index]

                    val sheetName = row.sheetName
                    val categoryName = row.title
                    val currencyName = row.categoryName
                    val employeeName = row.transferTarget
                    val sheet = sheetConfigs[sheetName]
                    val sheetCurrencyId = sheet?.currency ?: ""
                    val currency = row.currency
                    // The rate is fetched even for rows whose sheet is unknown; such rows fail
                    // afterwards with UnknownSheet.
                    val rate = rateCache.getOrElse(currency to sheetCurrencyId) {
                        currencyRepository.exchangeRate(currency, sheetCurrencyId).also { rateCache[currency to sheetCurrencyId] = it }
                        
                    }
                    // This runs before the Record is built, which reads column.amounts.last().
                    column.applyRate(rate)

                    Record().apply {
                        guid = RecordUtils.RecordNames.generateGuid()
                        // A sheet missing from sheetConfigs or mapped to DO_NOT_IMPORT drops the
                        // row.
                        val sheetType = sheet?.takeIf { it.sheetId != LocalSheet.DO_NOT_IMPORT.sheetId }?.sheetId
                            ?: throw ImportException.UnknownSheet(sheetName)
                        sheetId = sheetType
                        // -1 when employeeName is set, otherwise the mapped category id
                        val employee = (-1L).takeIf { employeeName.isNotBlank() } ?: categoryRates[currencyName]?.takeIf { 
                            it != Category.DO_NOT_IMPORT_FIRST.categoryId }
                        // An unmapped category, or one mapped to DO_NOT_IMPORT_FIRST, drops the
                        // row.
                        if (employee == null) throw ImportException.UnknownCategory(currencyName)
                        category = employee
                        // The record keeps the last amount, the one after applyRate, in the sheet's
                        // currency.
                        val parts = AmountFormatter.splitParts(column.amounts.last())
                        integerPart = parts[0]; fractionalPart = parts[1]
                        type = column.type.takeIf { it != -1 } ?: throw ImportException.UnknownType.INSTANCE
                        createdDate = timestamps[index]
                        dateModified = nowTime
                        description = categoryName
                        descriptionNormalized = categoryName.lowercase(Locale.getDefault())
                        rows[guid] = row
                    }
                } catch (t: Throwable) {
                    // Any Throwable, not only ImportException, is logged and turned into null, so
                    // mapIndexedNotNull leaves the row out.
                    Logger3.log("failed to convert record ${parsedRows.indexOf(row)} ${t.message}")
                    null
                }
            }

            // A failure here goes to GeoTagErrorHandler and does not fail the import. The failing
            // record and all later ones are left without a geo tag.
            withContext(Dispatchers.Main + CoroutineExceptionHandler { _, error -> GeoTagErrorHandler(error) }) {
                try {
                // Each record finds its row by guid, as dropped rows leave results shorter.
                results.forEach { record ->
                    val row = rows.getValue(record.guid)
                    if (row.place.isNotBlank() || row.address.isNotBlank()) {
                        /**
                         * One realm use per tagged row; the id returned is stored on the record.
                         */
                        val geoId = realmProvider.useRealm { realm ->
                            GeoTagProvider(realm).create(nowTime, row.place, row.address)
                        }
                        record.geoTag = geoId
                    }
                }
                } catch (error: Throwable) {
                    // Rethrown so that cancelling the caller still cancels the import.
                    if (error is CancellationException) throw error
                    GeoTagErrorHandler(error)
                }
            }

            return results
        } catch (error: Throwable) {
            // On failure this message is logged and then the finally message as well.
            Logger3.log("$traceName completed with error in ${System.currentTimeMillis() - startTime} millis")
            throw error
        } finally {
            Logger3.log("$traceName completed in ${System.currentTimeMillis() - startTime} millis")
        }
    }
}
