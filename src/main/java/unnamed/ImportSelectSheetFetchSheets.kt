/*
 * Lets ImportSelectSheetViewModel fetch sheets by suspending on its viewModel's fetchSheets.
 */
package unnamed

suspend fun ImportSelectSheetViewModel.fetchSheets() {
    viewModel.fetchSheets()
}
