/*
 * Converts between the converter currency (inputAmount) and the sheet's currency (convertedAmount)
 * at rate(). open divides a record amount to fill both values, while close and input multiply a
 * converter amount. post writes the rate and inputAmount as text to the view model. isActive is
 * set by open and cleared by close with apply, and updateRates reruns open only while it is set.
 */
package unnamed

import android.content.Context
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The record screen's currency converter: an amount typed in the converter currency (settings)
 * becomes the record's amount in its sheet's currency. The rate and the converted amount are posted
 * as texts to the screen's SheetState.
 */
class CurrencyCalculator(
    val context: Context,
    val repository: LedgerRepository,
    val fragment: RecordAddFragment
) {
    var isActive = false
    // the amount in the converter currency
    var inputAmount: BigDecimal = BigDecimal.ZERO
    // inputAmount in the sheet's currency
    var convertedAmount: BigDecimal? = null

    private val prefs = SettingsPrefs(context)
    private val formatter = AmountFormatter(context)

    /**
     * Looked up again on every call, so a change of the fragment's sheet id is picked up.
     */
    private fun sheetCurrency(): String = repository.getSheetByGuid(fragment.sheetId).currency

    // a rate the user typed, in place of the stored one
    private var typedRate: BigDecimal? = null

    // How many sheet-currency units one converter unit is worth; an unknown rate (-1) or a typed 0
    // counts as 1
    private fun rate(): BigDecimal = (typedRate ?: repository.getExchangeRate(prefs.converterCurrency, sheetCurrency()))
        .let { if (it.signum() > 0) it else BigDecimal.ONE }

    /** An amount in the sheet's currency, in the converter currency. */
    fun convert(amount: BigDecimal): BigDecimal = amount.divide(rate(), 4, RoundingMode.HALF_UP)

    /** Starts converting from the record's amount; [show] posts the texts at once. */
    fun open(amount: BigDecimal, show: Boolean) {
        isActive = true
        // For example, an amount of 100 at a rate of 0.8 gives 125.0000, rounded half up to four
        // places.
        inputAmount = convert(amount)
        convertedAmount = amount
        if (show) post()
    }

    /** Takes [amount] in the converter currency; [apply] closes the converter and makes its conversion the record's amount. */
    fun close(amount: BigDecimal, apply: Boolean) {
        inputAmount = amount
        // The reverse of convert: 125 at a rate of 0.8 gives 100.0000, with the same four-place
        // scale.
        val converted = amount.multiply(rate()).setScale(4, RoundingMode.HALF_UP)
        convertedAmount = converted
        post()
        if (apply) {
            isActive = false
            fragment.viewModel.updates.value =
                CalcUpdate(formatter.formatValue(converted, false, false, true), converted)
        }
    }

    /** Takes [amount] typed in the converter currency and gives it in the sheet's currency. */
    fun input(amount: BigDecimal): BigDecimal {
        close(amount, false)
        // close always sets convertedAmount before returning, so this !! cannot fail.
        return convertedAmount!!
    }

    /** Takes [rate] typed for the converter and gives the converter's amount in the sheet's currency at it. */
    fun inputRate(rate: BigDecimal): BigDecimal {
        // The typed rate is used for every later conversion of this calculator, updateRates
        // included; nothing in this class clears it.
        typedRate = rate
        return input(inputAmount)
    }

    /** New rates were loaded: the record's amount is converted again at them. */
    fun updateRates() {
        // Converts again from the sheet-currency amount, so inputAmount changes while the record's
        // amount stays as it was.
        if (isActive) open(convertedAmount!!, true)
    }

    private fun post() {
        val currency = prefs.converterCurrency
        fragment.viewModel.exchangeRate.value = formatter.formatValue(rate(), false, false, true)
        fragment.viewModel.convertedValue.value =
            AndroidUtils.formatBalance(context, formatter.formatValue(inputAmount, false, false, true), currency).toString()
    }
}
