/*
 * Keeps one CSV row's amount history and its record type.
 */
package unnamed

import java.math.BigDecimal

/**
 * The amount of one CSV row and its record type (1 expense, 0 income, -1 not recognized).
 * amounts starts with the amount as read; applyRate adds it in the sheet's currency, so last()
 * is the amount to store.
 */
class ColumnSpec(amount: BigDecimal, @JvmField val type: Int) {
    /**
     * Never empty: it starts with the amount as read.
     */
    val amounts = mutableListOf(amount)

    /** An unknown rate (negative, as CurrencyRepository.exchangeRate gives it) keeps the amount as read. */
    fun applyRate(rate: BigDecimal) {
        // Always scales the first amount, so repeated calls don't compound: 10 at rate 2 gives
        // [10, 20]; a rate of -1 gives [10, 10].
        amounts.add(if (rate.signum() < 0) amounts.first() else amounts.first().multiply(rate))
    }
}
