/*
 * Creating the model starts mapping the file's sheets; mapCategories posts navigation only after
 * category mapping returns, so an exception there leaves the screen in place.
 */
package unnamed

/**
 * Sheet step of the CSV import: maps the file's sheets to local ones, then prepares the category
 * step.
 */
class ImportSelectViewModel(
    @JvmField val repository: CsvImportRepository
) : LoadingErrorViewModel() {

    @JvmField
    val sheets = repository.sheetsLiveData

    @JvmField
    val navigation = SingleLiveEvent<Unit>()

    init {
        launchSafe { repository.mapSheetsFromFile() }
    }

    fun mapCategories() {
        launchSafe {
            repository.mapCategoriesFromFile()
            navigation.postValue(Unit)
        }
    }
}
