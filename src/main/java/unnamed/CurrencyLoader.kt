/*
 * Holds only the Callback interface, with one method for the rate maps and one for errors.
 */
package unnamed

/**
 * Where the result of an exchange-rate update goes.
 */
object CurrencyLoader {
    interface Callback {
        /** The rates by currency code, under the first key of the server's answer. */
        fun onSuccess(result: Map<String, Map<String, Any>>)

        fun onError(error: Throwable)
    }
}
