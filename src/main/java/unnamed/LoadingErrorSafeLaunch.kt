package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that shows the loading state while [block] runs.
 * **/
suspend fun LoadingErrorViewModel.safeLaunch(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch {
        loadingState.value = true
        // A failure goes to errors, and the finally block resets loading even if block throws.
        try {
            block()
        } catch (e: Throwable) {
            errors.value = e
        } finally {
            loadingState.value = false
        }
    }
}
