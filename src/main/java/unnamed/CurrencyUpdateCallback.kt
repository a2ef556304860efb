package unnamed

/**
 * Told the result of an exchange-rate update that MainActivity broadcasts
 * (CurrencyUpdateBroadcastReceiver).
 */
interface CurrencyUpdateCallback {
    fun onUpdateSucceeded()

    fun onUpdateFailed()
}
