/*
 * Drives the category step: the screen sets categoryForMap before use, and completeImport either
 * posts a one-shot warning when a category has a negative id or runs the import and posts its
 * results.
 */
package unnamed

import com.mellabex.costtrack.android.view.csvimport.ImportResults
import com.mellabex.costtrack.android.view.csvimport.step3.ImportCategory

/**
 * Category step of the CSV import: holds the row being mapped and completes the import.
 */
class ImportMapCategoriesViewModel(
    @JvmField val csvRepository: CsvImportRepository,
    @JvmField val categoryRepository: SettingsRepository
) : LoadingErrorViewModel() {

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var categoryForMap: ImportCategory

    @JvmField
    val importResults = SingleLiveEvent<ImportResults>()

    @JvmField
    val showUnselectedWarning = SingleLiveEvent<Unit>()

    /** With [warnUnselected], a category left on a do-not-import entry asks first instead of importing. */
    suspend fun completeImport(warnUnselected: Boolean) {
        val categories = csvRepository.categoriesLiveData.value.orEmpty()
        // A missing or empty list has no negative id, so the import goes ahead.
        if (warnUnselected && categories.any { it.local.categoryId < 0 }) {
            showUnselectedWarning.postValue(Unit)
            return
        }
        importResults.postValue(csvRepository.completeImport())
    }
}
