/*
 * Returns settings.defaultCurrency for an empty value and passes any other value through
 * unchanged.
 */
package unnamed

/**
 * Until a converter currency is chosen, the converter uses the default currency.
 */
class ConverterCurrencyTransform(private val settings: SettingsPrefs) : (String) -> String {
    override fun invoke(value: String): String = if (value == "") settings.defaultCurrency else value
}
