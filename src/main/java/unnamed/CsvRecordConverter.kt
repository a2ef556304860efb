package unnamed

import com.mellabex.costtrack.android.tools.csv.ImportException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Turns parsed CSV rows into Record objects, skipping rows that fail, and attaches geo tags
 * afterwards.
 */
class CsvRecordConverter (

    val currencyRepository: CurrencyRepository, 
    val realmProvider: RealmProvider
    
) {
    /**
     * When set, reused instead of rebuilding columns from the rows; must hold one entry per parsed
     * row, in the same order.
     */
    var columns: List<ColumnSpec>? = null
    /**
     * When set, reused instead of parsing dates; indexed by row position, so it must match the
     * rows' length and order.
     */
    var cachedTimestamps: List<Long>? = null
    /**
     * Keyed by (row currency, sheet currency), so each pair's exchange rate is fetched once per
     * converter instance.
     */
    val rateCache = HashMap<Pair<String, String>, BigDecimal>()

    companion object {
        @JvmStatic
        fun alignDateTime(dateFormat: DateFormatOption, calendar: Calendar, timestamp: Long): Long {
            // DATE copies year, month and day of year from calendar onto timestamp, keeping its
            // time of day; TIME copies hour, minute and second, keeping its date.
            return if (dateFormat == DateFormatOption.DATE) {
                val dateCal = Calendar.getInstance()
                dateCal.timeInMillis = timestamp
                dateCal[Calendar.YEAR] = calendar[Calendar.YEAR]
                dateCal[Calendar.MONTH] = calendar[Calendar.MONTH]
                dateCal[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR]
                dateCal.timeInMillis
            } else if (dateFormat == DateFormatOption.TIME) {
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

    suspend fun convertRecords(parsedRows: List<CsvRecord>, sheetConfigs: Map<String, LocalSheet>, 
            categoryRates: Map<String, Long>, importDateFormat: DateFormatOption): List<Record> {
        val traceName = "import records convert"
        val startTime = System.currentTimeMillis()
        try {

            val timestamps = cachedTimestamps ?: withContext(Dispatchers.IO) {
                parsedRows.map { parseDateTime(it, currencyRepository, importDateFormat) }
            }
            val resolvedColumns = columns ?: withContext(Dispatchers.IO) {
                buildColumns(parsedRows, currencyRepository) 
            }

            val nowTime = DateTimeUtils.nowMillis()

            // A row that throws is logged and dropped, so results can be shorter than parsedRows.
            val results = parsedRows.mapIndexedNotNull { index, row ->
                try {
                    val column = resolvedColumns[index]

                    val sheetName = row.sheet
                    val categoryName = row.title
                    val currencyName = row.category
                    val employeeName = row.transferTarget
                    val sheet = sheetConfigs[sheetName]
                    val sheetCurrencyId = sheet?.currency ?: ""
                    val currency = row.currency
                    // A missing sheet falls back to an empty currency id, and the UnknownSheet
                    // check further down rejects that row.
                    val rate = rateCache.getOrElse(currency to sheetCurrencyId) {
                        currencyRepository.exchangeRate(currency, sheetCurrencyId).also { rateCache[currency to sheetCurrencyId] = it }
                        
                    }
                    column.applyRate(rate)

                    Record().apply {
                        id = RecordUtils.randomGuid()
                        val sheetType = sheet?.takeIf { it.id != LocalSheet.DO_NOT_IMPORT.id }?.id
                            ?: throw ImportException.UnknownSheet(sheetName)
                        sheetId = sheetType
                        // -1 when employeeName is set, otherwise the mapped category id
                        val employee = (-1L).takeIf { employeeName.isNotBlank() } ?: categoryRates[currencyName]?.takeIf { 
                            it != Category.DO_NOT_IMPORT.id }
                        if (employee == null) throw ImportException.UnknownCategory(currencyName)
                        categoryId = employee
                        // The first amount is the original value and the last is the one after
                        // applyRate.
                        amount = column.amounts.first()
                        convertedAmount = column.amounts.last()
                        type = column.type.takeIf { it != -1 } ?: throw ImportException.UnknownType
                        date = timestamps[index]
                        modifiedAt = nowTime
                        deleted = false
                        title = categoryName
                        titleLowercase = categoryName.lowercase(Locale.getDefault())
                        transferTarget = employeeName
                    }
                } catch (t: Throwable) {
                    // indexOf returns the first equal row, so with duplicate rows this can log an
                    // earlier index.
                    AppLog.info("failed to convert record ${parsedRows.indexOf(row)} ${t.message}")
                    null
                }
            }

            // Geo tag failures go to GeoTagErrorHandler instead of surfacing from the conversion.
            withContext(Dispatchers.Main + CoroutineExceptionHandler { _, error -> GeoTagErrorHandler(error) }) {
                // The index here is a position in results, so once a row has been dropped it no
                // longer lines up with parsedRows.
                results.forEachIndexed { index, record ->
                    if (parsedRows[index].latitude.isNotBlank() || parsedRows[index].longitude.isNotBlank()) {
                        val geoId = realmProvider.withRealm { realm ->
                            GeoTagProvider(realm).create(record.id, parsedRows[index].latitude, parsedRows[index].longitude)
                        }
                        record.geoTag = geoId
                    }
                }
            }

            return results
        } catch (error: Throwable) {
            // On failure both this line and the finally line are logged.
            AppLog.info("$traceName completed with error in ${System.currentTimeMillis() - startTime} millis")
            throw error
        } finally {
            AppLog.info("$traceName completed in ${System.currentTimeMillis() - startTime} millis")
        }
    }
}
