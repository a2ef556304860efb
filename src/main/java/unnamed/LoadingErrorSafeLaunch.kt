package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Launches a coroutine that shows the loading state while [block] runs.
 * **/
suspend fun LoadingErrorViewModel.safeLaunch(block: suspend CoroutineScope.() -> Unit) {
    // launchSafe resets loading and hands a failure to errors.
    launchSafe(block = block)
}
