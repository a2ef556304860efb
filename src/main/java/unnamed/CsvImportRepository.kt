/*
 * Holds the state of the CSV import flow as LiveData that the import steps observe.
 * readDataFromFile resets every list, reads the file on the IO dispatcher into a map from header
 * to column values, publishes the columns, and then publishes a preselected fields state through
 * updateWarnings. Later field choices pass through updateWarnings again. selectedColumns follows
 * fieldsLiveData and columnsLiveData together, and mapCategoriesFromFile fills the category step
 * on the main thread. fileData is set in readDataFromFile; it and the other lateinit lists throw
 * if read before they are set.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField
import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet
import com.mellabex.costtrack.android.view.csvimport.step3.ImportCategory
import com.opencsv.CSVReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CsvImportRepository(
    private val resourceProvider: ResourceProvider,
    @JvmField val realmProvider: RealmProvider,
    val csvConvertRecords: CsvRecordConverter,
    private val getSheetSumWithColor: Formatter2
) {

    @JvmField
    val columnsLiveData = MutableLiveData<List<ImportColumn>>()
    @JvmField
    val rowsLiveData = MutableLiveData<List<LocalSheet>>()
    @JvmField
    val sheetsLiveData = MutableLiveData<List<ImportSheet>>()
    @JvmField
    val categoriesLiveData = MutableLiveData<List<ImportCategory>>()
    @JvmField
    val dataLiveData = MutableLiveData<List<Category>>()
    @JvmField
    val fieldsLiveData = MutableLiveData<ImportFieldsState>()
    /**
     * Recomputed on every new fields state; columns already chosen for a field are marked disabled
     * in the column list, ignoring the unselected marker.
     */
    val selectedColumns = Transformations.switchMap(fieldsLiveData) { state: ImportFieldsState ->
        val selectedColumnHeaderList = state.fieldsList.map { it.column }
            .filter { it != ImportColumn.NOT_SELECTED }
        // Each new fields state swaps in a fresh column mapping, so the disabled marks follow only
        // the latest selection.
        Transformations.map(columnsLiveData, ColumnSelectionMapper(selectedColumnHeaderList))
    }

    /**
     * Header to that column's cell values, with blank headers excluded; set in readDataFromFile.
     */
    lateinit var fileData: LinkedHashMap<String, LinkedList<String>>

    lateinit var importRecords: List<CsvRecord>
    lateinit var resultRecords: List<Record>

    /**
     * Must be called on the main thread, since it sets LiveData values directly, which is allowed
     * only there; only the file reading moves to the IO dispatcher.
     */
    suspend fun readDataFromFile(stream: InputStream) {
        // Everything is emptied first, so no step shows data from a previous file while this one
        // loads.
        columnsLiveData.value = emptyList()
        rowsLiveData.value = emptyList()
        sheetsLiveData.value = emptyList()
        categoriesLiveData.value = emptyList()
        dataLiveData.value = emptyList()
        fieldsLiveData.value = ImportFieldsState()

        // use closes the reader, and with it the stream, even when parsing throws. Blank headers
        // are dropped before indexing: headers a, a blank one and b give column a at index 0 and b
        // at index 1, with the unselected marker after them.
        val map: LinkedHashMap<String, LinkedList<String>> = withContext(Dispatchers.IO) { CSVReader(InputStreamReader(stream)).use(CsvColumnCollector(ArrayList())) }
        // Columns with blank headers are dropped; insertion order is kept so the index given to
        // each column matches the header order.
        fileData = LinkedHashMap(map.filterKeys { !it.isBlank() })
        // the byte order mark is stripped from the shown name only; the data is looked up by the original key
        val headers = fileData.keys
            .mapIndexed { index, key ->
                val name = if (key.startsWith("\uFEFF")) key.substring(1) else key
                // Each column carries up to five distinct sample values, in the order they first
                // appear; a missing key gives an empty sample list.
                ImportColumn(name, index, fileData[key]?.distinct()?.take(5)?.toList() ?: emptyList<String>())
            }
        // The unselected marker is appended last so it never takes a real column's index.
        columnsLiveData.value = headers.plus(listOf(ImportColumn.NOT_SELECTED))

        // Fields are preselected by matching a header exactly against each field's localized
        // title; with no match the field stays unselected.
        val columnsState = ImportFieldsState()
        // When several columns carry the same shown name, find takes the first of them.
        columnsState.fieldsList.forEach {
            val column = headers.find { h -> h.name == resourceProvider.getString(it.titleRes) }
            it.column = column ?: ImportColumn.NOT_SELECTED
        }
        // Warnings are applied before publishing, so a preselected amount or date-and-time column clears
        // any preselected income or expense amount, date or time.
        updateWarnings(columnsState)
    }

    /** Builds the category step's list from the parsed records; it sets live data, so on the main thread. */
    suspend fun mapCategoriesFromFile() {
        // Suspends the caller until the main-thread work is done, whichever dispatcher it was
        // called from.
        withContext(Dispatchers.Main) { MapCategoriesContinuation(this@CsvImportRepository, null).invokeSuspend(Unit) }
    }

    /**
     * Normalizes the amount and date choices of the given state in place and then publishes that
     * same object, not a copy; it sets the value, so it must run on the main thread.
     */
    fun updateWarnings(columnsState: ImportFieldsState) {
        val amountField = columnsState.amount
        // Every warning is cleared first so a choice undone on an earlier call leaves no stale
        // message.
        amountField.disabledResId = null
        // currencyField holds the income amount field, and rateField the expense amount field.
        val currencyField = columnsState.amountIncome
        currencyField.disabledResId = null
        val rateField = columnsState.amountExpenses
        rateField.disabledResId = null
        // a selected amount column disables the income and expense amount columns
        if (amountField.column != ImportColumn.NOT_SELECTED) {
            currencyField.column = ImportColumn.NOT_SELECTED
            currencyField.disabledResId = R.string.csv_select_amount_warning
            rateField.column = ImportColumn.NOT_SELECTED
            rateField.disabledResId = R.string.csv_select_amount_warning
        } else if (currencyField.column != ImportColumn.NOT_SELECTED ||
            rateField.column != ImportColumn.NOT_SELECTED
        ) {
            // Amount is only flagged here, not cleared, so the user sees why it conflicts with the
            // income or expense amount choice.
            amountField.disabledResId = R.string.csv_select_amount_warning
        }
        val dateField = columnsState.dateTime
        dateField.disabledResId = null
        // timeField holds the date field, and zoneField the time field.
        val timeField = columnsState.date
        timeField.disabledResId = null
        val zoneField = columnsState.time
        zoneField.disabledResId = null
        // a selected date-and-time column disables the date and time columns
        if (dateField.column != ImportColumn.NOT_SELECTED) {
            timeField.column = ImportColumn.NOT_SELECTED
            timeField.disabledResId = R.string.csv_select_datetime_warning
            zoneField.column = ImportColumn.NOT_SELECTED
            zoneField.disabledResId = R.string.csv_select_datetime_warning
        } else if (timeField.column != ImportColumn.NOT_SELECTED ||
            zoneField.column != ImportColumn.NOT_SELECTED
        ) {
            dateField.disabledResId = R.string.csv_select_datetime_warning
        }
        // Publishing this state also retriggers the selected column mapping above.
        fieldsLiveData.value = columnsState
        val selectedHeaderList = ArrayList(columnsState.fieldsList.map { it.column })
            .filter { it != ImportColumn.NOT_SELECTED }
    }
}
