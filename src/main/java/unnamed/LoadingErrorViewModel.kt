/*
 * Gives view models one way to run coroutine work in viewModelScope with a loading flag and error
 * reporting. launchSafe sets loadingState to true, runs the block, posts any throwable to errors
 * and clears the flag in finally. The companion form maps a null context to an empty one.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the import view models: runs work in the view model scope, shows loading while it
 * runs and hands a failure to [errors].
 */
open class LoadingErrorViewModel : ViewModel() {

    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    @JvmField
    val errors = SingleLiveEvent<Throwable>()

    fun launchSafe(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(context) {
            // postValue is used because the block runs on whatever dispatcher the context selects,
            // not necessarily the main thread.
            loadingState.postValue(true)
            try {
                block()
            } catch (e: Throwable) {
                errors.postValue(e)
            } finally {
                // The finally block clears the flag on success, on failure and on cancellation
                // alike.
                loadingState.postValue(false)
            }
        }

    companion object {
        /** The screens' form: a null context runs on the scope's own dispatcher; the mask is the compiled default-argument mask. */
        @JvmStatic
        fun launch(viewModel: LoadingErrorViewModel, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
            viewModel.launchSafe(context ?: EmptyCoroutineContext, block)
    }
}
