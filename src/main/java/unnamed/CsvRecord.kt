package unnamed

/**
 * One row of the imported CSV file, read through the field-to-column choices of ImportFieldsState:
 * each value is the cell of the field's column, or "" when the field has no column.
 */
data class CsvRecord(
    @JvmField val categoryName: String,
    @JvmField val sheetName: String,
    @JvmField val dateTime: String,
    @JvmField val date: String,
    @JvmField val time: String,
    @JvmField val amount: String,
    @JvmField val amountExpenses: String,
    @JvmField val amountIncome: String,
    @JvmField val currency: String,
    @JvmField val title: String,
    @JvmField val place: String,
    @JvmField val address: String,
    @JvmField val transferTarget: String
)
