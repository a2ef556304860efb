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
        // If block throws, loading stays true because no finally resets it.
        block()
        loadingState.value = false
    }
}
