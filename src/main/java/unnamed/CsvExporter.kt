/*
 * Turns ledger records into CSV rows and writes them to a file. buildCsvRow looks up the record's
 * sheet, its linked record's sheet and its item through the repository, and formats the amount
 * with the locale from AmountFormatter. writeCsv then writes a title row and the rows in list
 * order, with a column separator picked from the decimal separator. getReportTitle only maps a
 * report type number to a localized title.
 */
package unnamed

import android.content.Context
import com.mellabex.costtrack.android.R
import com.opencsv.CSVWriter
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

class CsvExporter(private val context: Context) {
    // value written into cells that have no data
    private val emptyString: String = " "
    val repository: LedgerRepository = LedgerRepository(context, RealmProvider(SettingsPrefs(context)), null)
    private val settings: AmountFormatter = AmountFormatter(context)

    /************** М Е Т О Д Ы **************/
    fun getReportTitle(iReportType: Int): String = when (iReportType) {
        // Types 0 to 3 each pick their own title; any other value gets the same title as type 0.
        0 -> context.getString(R.string.csv_report_by_date)
        1 -> context.getString(R.string.csv_report_by_category)
        2 -> context.getString(R.string.csv_report_by_place)
        3 -> context.getString(R.string.csv_report_by_expence)
        else -> context.getString(R.string.csv_report_by_date)
    }

    /**
     * Функция для экспорта Record и парного ему Record (связанной транзакции)
     * @param record основная запись
     */
    fun buildCsvRow(record: Record): SheetRow {
        val sdf: SimpleDateFormat? = DateTimeUtils.backupTimeFormat
        val timestamp: Long = record.createdDate
        val sTime = try {
            DateTimeUtils.timestampFormat.run {
                // The formatter's zone is reset to the device default on every call, so times are
                // written in local time; if formatting throws, the time cell is empty.
                timeZone = TimeZone.getDefault()
                format(timestamp)
            }
        } catch (e: Exception) {
            ""
        }
        // Sheet name and currency come from the record's sheet.
        val currentPage: Sheet = repository.getSheetByGuid(record.sheetId)
        val category: String = currentPage.title
        val currency: String = currentPage.currency
        val isHigh: Boolean = repository.isHighCurrency(currency)

        // A record counts as linked when linkedGuid is non-empty; if the linked record isn't
        // found, the cell gets the same blank placeholder as an unlinked one.
        val isRelatedRecord: Boolean = record.linkedGuid != ""
        val relatedCategory: String = if (isRelatedRecord) {
            val rc: Record? = repository.findRecord(record.linkedGuid)
            if (rc != null) repository.getSheetByGuid(rc.sheetId).title else emptyString
        } else emptyString

        val amount: BigDecimal = AmountFormatter.fromParts(record.integerPart, record.fractionalPart)
        val decimalFormat = NumberFormat.getNumberInstance(settings.locale) as DecimalFormat
        amount.setScale(if (isHigh) 4 else 3, RoundingMode.HALF_EVEN)
        // High currencies get four decimal places and others three; for example 12.5 becomes
        // "12.5000" or "12.500", and the locale's symbols can make that "12,500".
        decimalFormat.applyPattern(if (isHigh) "##0.0000" else "##0.000")
        if (isHigh) {
            decimalFormat.maximumFractionDigits = 4
            decimalFormat.roundingMode = RoundingMode.HALF_EVEN
        } else {
            decimalFormat.maximumFractionDigits = 3
            decimalFormat.roundingMode = RoundingMode.HALF_EVEN
        }
        val trimmedAmount: String = decimalFormat.format(amount)

        // the amount goes into the first column for type 0 and into the second for type 1
        val fromFee: String = if (record.type == 0) trimmedAmount else emptyString
        val toTrFee: String = if (record.type == 1) trimmedAmount else emptyString
        // A missing item leaves the label cell blank rather than failing.
        val item: EntityBase? = repository.getItemById(record.itemId)
        val label: String = item?.name ?: emptyString
        val comment: String = record.description ?: emptyString
        val geoTag: GeoTag? = record.geoTag

        // The argument order fixes the column order, which must match the title row written by
        // writeCsv.
        return SheetRow(sTime, category, fromFee, toTrFee, currency, relatedCategory, label, comment,
            geoTag?.name ?: emptyString, geoTag?.address ?: emptyString)
    }

    /**
     * Returns reportPath if the whole file was written; a failure of any single row's write is
     * ignored and the loop goes on to the next row.
     */
    fun writeCsv(reportPath: String, models: List<SheetRow>): String {
        var file: String = ""
        try {
            val fos = FileOutputStream(reportPath)
            //write UTF8 BOM mark
            fos.write(0xEF)
            fos.write(0xBB)
            fos.write(0xBF)
            val oswriter = OutputStreamWriter(fos, StandardCharsets.UTF_8)
            // With a decimal comma, for example "12,500", the columns are separated by semicolons
            // so amounts are not split across cells.
            val columnSeparator = if (settings.getDecimalSeparator2() == ",") ';' else ','
            val csvWriter = CSVWriter(oswriter, columnSeparator, CSVWriter.DEFAULT_QUOTE_CHARACTER,
                CSVWriter.DEFAULT_ESCAPE_CHARACTER, CSVWriter.DEFAULT_LINE_END)
            //title row
            val recordRow = context.resources.getStringArray(R.array.csv_sheet_titles)
            try { csvWriter.writeNext(recordRow) } catch (e: IOException) {}
            for (model in models) {
                val r = model.toArray()
                try { csvWriter.writeNext(r) } catch (e: IOException) {}
            }
            // Closing the CSV writer first flushes its buffered text into the stream before the
            // stream itself is closed.
            csvWriter.close()
            fos.close()
            file = reportPath
        } catch (e: Exception) {
            // any failure yields an empty path
        }
        return file
    }
}
