package unnamed

import java.math.BigDecimal

/**
 * The two sheets of a transfer as a record row labels it: their names, their currencies and the
 * rate between them (AndroidUtils.buildCurrencyRateLabel).
 */
class RecordDiff(
    val sourceName: String,
    val targetName: String,
    val currencyFrom: String,
    val currencyTo: String,
    val currencyRate: BigDecimal
)
