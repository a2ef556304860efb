/*
 * Backs the column picker of one import field. selectColumn writes the picked column into the
 * matching field of the repository's current state, has the repository recompute warnings from
 * that state, then fires columnSelected once.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField

/**
 * Column selection for one import field: lists the file's columns and sets the chosen one.
 */
class ImportFieldViewModel(
    @JvmField val field: ImportField,
    @JvmField val repository: CsvImportRepository
) : ViewModel() {

    /** The file's columns, those taken by other fields marked disabled. */
    @JvmField
    val columns = repository.selectedColumns

    @JvmField
    val columnSelected = SingleLiveEvent<Unit>()

    fun selectColumn(column: ImportColumn) {
        // Nothing changes and no event fires until the fields state exists.
        val state = repository.fieldsLiveData.value ?: return
        // the field comes parcelled through the navigation arguments, so it is found again by its title
        state.fieldsList.first { it.titleRes == field.titleRes }.column = column
        repository.updateWarnings(state)
        columnSelected.value = Unit
    }
}
