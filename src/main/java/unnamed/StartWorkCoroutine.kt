/*
 * Runs doWork and completes the worker's future with its result or with any thrown error.
 */
package unnamed

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.startWorkCoroutine() {
    try {
        val result = doWork()
        future.set(result)
    } catch (throwable: Throwable) {
        future.setException(throwable)
    }
}
