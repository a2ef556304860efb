package unnamed

import kotlinx.coroutines.delay

private suspend fun taskExecutionRetry(task: SchedulerHelper, billingClient: BillingRepository, retryCallback: ValueSupplier<Unit>) {

    // When not ready, it connects and then waits the fixed timeout before retrying, without
    // checking that the connection finished.
    if (!task.isReady()) {
        task.startConnection(billingClient)

        delay(BillingRepository.Config.timeoutMs)
    }

    retryCallback.get()
}
