/*
 * A missing key and a stored null both come back as the empty string, so callers never get null.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Reads the default currency from the key DefaultCurrencySaver writes.
 */
class DefaultCurrencyLoader(private val preferences: SharedPreferences) : () -> String {
    override fun invoke(): String = preferences.getString("default_currency", "") ?: ""
}
