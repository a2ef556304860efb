/*
 * Coroutine body that calls completeImport with true, the counterpart of CompleteImportFromDialog,
 * which passes false once the warning has been answered.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The category step's complete action: warns first when categories are left unmatched.
 */
class CompleteImportAction(
    private val viewModel: ImportMapCategoriesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.completeImport(true)
}
