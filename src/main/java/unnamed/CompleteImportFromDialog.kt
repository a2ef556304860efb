/*
 * Calls completeImport with false, the opposite flag to CompleteImportAction, because the warning
 * this follows has already been answered.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Completes the import once the unmatched-categories warning was answered yes.
 */
class CompleteImportFromDialog(
    private val viewModel: ImportMapCategoriesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.completeImport(false)
}
