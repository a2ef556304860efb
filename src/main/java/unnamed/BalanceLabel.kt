package unnamed

import androidx.annotation.StringRes

/**
 * A sheet's balance before its records as the records screen labels it: the amount and whether
 * it is the initial balance or the carry-over from earlier periods.
 */
data class BalanceLabel(val text: AbbreviationText, @StringRes val titleRes: Int)
