/*
 * Sets each column's disabled flag to whether it equals a selected column, and returns the same
 * mutated objects.
 */
package unnamed

import androidx.arch.core.util.Function as Mapper

class ColumnSelectionMapper(
    private val selected: List<ImportColumn>
) : Mapper<List<ImportColumn>, List<ImportColumn>> {

    override fun apply(columns: List<ImportColumn>): List<ImportColumn> =
        columns.map { column -> column.disabled = selected.contains(column); column }
}
