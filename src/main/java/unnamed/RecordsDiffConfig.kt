package unnamed

import java.math.BigDecimal

/**
 * The initial balance row under a sheet's records (item_initial_balance): the amount and its
 * currency. A data class, so the list redraws the row only when one of them changes.
 */
data class RecordsDiffConfig(@JvmField val amount: BigDecimal, @JvmField val currency: String)
