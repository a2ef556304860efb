/*
 * Names the three tab choices and filters a category list for one of them. Type 2 falls in the
 * expense tab and type 1 in the income tab, and ALL returns the same list object unfiltered.
 */
package unnamed

/** The category types the category chooser's tabs show: all, expense (and both) or income (and both). */
enum class ExistingSheet {
    ALL,
    EXPENSE,
    INCOME
}

/** Keeps the categories of [type]; a category of type 0 (both) fits every tab. */
fun List<CategoryListItem.Category>.filterByType(type: ExistingSheet): List<CategoryListItem.Category> = when (type) {
    ExistingSheet.ALL -> this
    ExistingSheet.EXPENSE -> filter { it.type == 0 || it.type == 2 }
    ExistingSheet.INCOME -> filter { it.type == 0 || it.type == 1 }
}
