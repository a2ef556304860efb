/*
 * Re-runs a billing operation after making sure the BillingClient is connected, using
 * BillingRepository as the connection listener and waiting a fixed timeout first.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun taskExecutionRetry(task: BillingClient, billingClient: BillingRepository, retryCallback: () -> Unit) {

    if (!task.isReady()) {
        task.startConnection(billingClient)

        delay(BillingRepository.Config.timeoutMs)
    }

    // Runs after the timeout whether or not the connection has finished, since readiness is not
    // checked again.
    retryCallback()
}

// BillingRepository's store queries run on the main thread, after the retry above.
fun launchTaskExecutionRetry(task: BillingClient, billingClient: BillingRepository, retryCallback: () -> Unit) =
    CoroutineScope(Job() + Dispatchers.Main).launch { taskExecutionRetry(task, billingClient, retryCallback) }
