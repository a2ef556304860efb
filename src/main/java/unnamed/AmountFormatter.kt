/*
 * Formats, parses and rounds money amounts for the device locale, and converts amounts to and from
 * a pair of longs. The instance methods read the locale captured at construction, and each call
 * builds a fresh DecimalFormat, so calls share no mutable state and need no set order. The
 * companion functions are locale-free: parseUsDecimal reads US-style strings for the rounding
 * checks, fromParts and splitParts convert to and from two-long storage, and sumBalances nets
 * stored records per currency into one total in a default currency.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

// Сумма хранится двумя long: старшая часть — сумма, делённая на 10^4 без остатка,
// младшая — остаток от деления на 10^4 с масштабом 12 знаков.
// Сборка обратно в BigDecimal — AmountUtils.fromParts(), распил — AmountUtils.splitParts().

class AmountFormatter(context: Context) {
    /**
     * Read once, when the object is built; on API 24 and later this is the first locale in the
     * configured list.
     */
    val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales.get(0)
    } else {
        context.resources.configuration.locale
    }

        // true — сравнение с точностью 4 знака после запятой, false — 2 знака
        fun isZeroAmount(val1: String, type: Boolean): Boolean {
            // Both sides are rounded half-even before comparing, so "0.004" counts as zero at 2
            // places (0.00) but not at 4 places (0.0040); unparseable text reads as zero.
            val value = parseUsDecimal(val1)
            val zero = parseUsDecimal("0.0")
            val scale = if (type) 4 else 2
            return value.setScale(scale, RoundingMode.HALF_EVEN)
                .compareTo(zero.setScale(scale, RoundingMode.HALF_EVEN)) == 0
        }
        /**
         * The result is BigDecimal.toString of the rounded value, e.g. "1.005" at 2 places becomes
         * "1.00".
         */
        fun roundToScale(stringValue: String, type: Boolean): String {
            val value = parseUsDecimal(stringValue)
            val scale = if (type) 4 else 2
            return value.setScale(scale, RoundingMode.HALF_EVEN).toString()
        }

    // The currency code (the last three characters) is shown at half size.
    fun formatCurrency(value: BigDecimal, currency: String, soft: Boolean, isCollapsedMode: Boolean): SpannableString =
        SpannableString(formatValue(value, soft, true, isCollapsedMode) + " " + currency).apply {
            // Covers the last three characters of the whole string, whatever the length of
            // currency.
            setSpan(RelativeSizeSpan(0.5f), length - 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    // soft — всегда показывать дробную часть, даже если она нулевая
    fun formatValue(value: BigDecimal, soft: Boolean, showGroupingSeparator: Boolean, showFourDecimals: Boolean = false): String {
        // isCollapsedMode from formatCurrency arrives here as showFourDecimals.
        val format = NumberFormat.getNumberInstance(locale) as DecimalFormat
        val scale = if (showFourDecimals) 4 else 2
        val rounded = value.round(MathContext(scale, RoundingMode.HALF_EVEN))
        value.setScale(scale, RoundingMode.HALF_EVEN)
        // MathContext sets significant digits, not decimal places, so this checks the fraction of
        // value rounded to scale significant digits.
        val remainder = rounded.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO)
        var pattern = if (showGroupingSeparator) "###,###" else "###"
        // Without soft, a whole-looking value gets a pattern with no fraction part; otherwise 2 or
        // 4 zeros are forced.
        if (remainder != 0 || soft) {
            pattern = if (showGroupingSeparator) "###,##0.00" else "##0.00"
            if (showFourDecimals) pattern += "00"
        }
        format.applyPattern(pattern)
        format.maximumFractionDigits = scale
        format.roundingMode = RoundingMode.HALF_EVEN
        return format.format(value)
    }

    /**
     * Uses a pattern with no fraction when value, rounded to 3 significant digits, has no
     * fraction, and otherwise a grouped pattern with up to 3 fraction digits.
     */
    fun formatThreeDigits(value: BigDecimal): String {
        val format = NumberFormat.getNumberInstance(locale) as DecimalFormat
        val rounded = value.round(MathContext(3, RoundingMode.HALF_EVEN))
        value.setScale(3, RoundingMode.HALF_EVEN)
        val remainder = rounded.remainder(BigDecimal.ONE)
        format.applyPattern(if (remainder.compareTo(BigDecimal.ZERO) == 0) "###" else "###,##0.00")
        format.maximumFractionDigits = 3
        format.roundingMode = RoundingMode.HALF_EVEN
        return format.format(value)
    }

    fun getDecimalSeparator2(): String {
        val format = NumberFormat.getNumberInstance(locale) as DecimalFormat
        return format.decimalFormatSymbols.decimalSeparator.toString()
    }

    fun parseLocalized(strVal: String): BigDecimal {
        val format = NumberFormat.getNumberInstance(locale) as DecimalFormat
        val groupingSep = format.decimalFormatSymbols.groupingSeparator
        val decimalSep = format.decimalFormatSymbols.decimalSeparator
        // Example for a German locale: "1.234,5" loses the grouping dots to give "1234,5", then
        // the comma becomes a point to give 1234.5; anything BigDecimal rejects gives zero.
        val cleared = strVal.replace(groupingSep.toString(), "")
        val numeric = cleared.replace(decimalSep, '.')
        return try {
            BigDecimal(numeric)
        } catch (_: NumberFormatException) {
            BigDecimal.ZERO
        } catch (_: ParseException) {
            BigDecimal.ZERO
        }
    }

    // Утилиты для преобразования суммы из двух частей хранения и обратно
    companion object {
        /**
         * US grouping commas are accepted, so "1,234.5" gives 1234.5; text that does not begin
         * with a number gives zero.
         */
        fun parseUsDecimal(s: String): BigDecimal = try {
            BigDecimal(NumberFormat.getNumberInstance(Locale.US).parse(s).toString())
        } catch (_: NumberFormatException) {
            BigDecimal.ZERO
        } catch (_: ParseException) {
            BigDecimal.ZERO
        }

        // старшая часть умножается на 10^4, младшая делится на 10^12
        fun fromParts(amountIntegerUnits: Long, amountFractionalUnits: Long): BigDecimal {
            // Example: parts (12, 5_500_000_000_000) give 120000 + 5.5 = 120005.5.
            val integer = BigDecimal.valueOf(amountIntegerUnits).movePointRight(4)
            val frac = BigDecimal.valueOf(amountFractionalUnits).movePointLeft(12)
            return integer.add(frac)
        }

        // То же, но младшая часть читается как беззнаковое число
        fun fromPartsUnsigned(amountIntegerUnits: Long, amountFractionalUnits: Long): BigDecimal {
            val integer = BigDecimal.valueOf(amountIntegerUnits).movePointRight(4)
            // A negative long is read as its unsigned 64-bit value before the shift.
            val fracUnsigned = amountFractionalUnits.toULong().toString()
            val frac = BigDecimal(fracUnsigned).movePointLeft(12)
            return integer.add(frac)
        }

        // старшая часть: сумма без остатка от деления на 10^4, делённая на 10^4; младшая: остаток, умноженный на 10^12
        fun splitParts(amount: BigDecimal): Array<Long> {
            // Digits past 12 places are rounded toward positive infinity.
            val scaled = amount.setScale(12, RoundingMode.CEILING)
            // The remainder keeps the sign of amount, so a negative amount gives a negative
            // fractional part.
            val rem = scaled.remainder(BigDecimal.valueOf(10_000L))
            // Example: 120005.5 gives remainder 5.5 and integer part (120005.5 − 5.5) / 10^4 = 12;
            // the fractional part is 5.5 × 10^12.
            val amountIntegerUnits = scaled.subtract(rem).movePointLeft(4).toLong()
            val amountFractionalUnits = rem.movePointRight(12).toLong()
            return arrayOf(amountIntegerUnits, amountFractionalUnits)
        }

        fun sumBalances(
            records: List<Record>,
            currencyMap: HashMap<String, ArrayList<String>>,
            defaultCurrency: String,
            dbHelper: LedgerRepository
        ): BigDecimal {
            var sum = BigDecimal.ZERO
            // Records whose sheetId is in none of the lists, or whose type is neither 0 nor 1, add
            // nothing; with an empty map the sum stays zero.
            currencyMap.forEach { (currency, currencyCodes) ->
                val incomeGroup = mutableListOf<Record>()
                // Type 0 records are added and type 1 records are subtracted.
                records.forEach { r ->
                    if (currencyCodes.contains(r.sheetId) && r.type == 0)
                        incomeGroup.add(r)
                }
                var incomeSumUnits = 0L
                incomeGroup.forEach { incomeSumUnits += it.integerPart }
                // The income units are summed into one long with no overflow check; so are the
                // fractional parts of the same group, read back as unsigned.
                var groupTotal = fromPartsUnsigned(incomeSumUnits, incomeGroup.sumOf { it.fractionalPart })

                val expenseGroup = mutableListOf<Record>()
                records.forEach { r ->
                    if (currencyCodes.contains(r.sheetId) && r.type == 1)
                        expenseGroup.add(r)
                }
                var expenseSumUnits = 0L
                expenseGroup.forEach { expenseSumUnits += it.integerPart }
                groupTotal = groupTotal.subtract(fromPartsUnsigned(expenseSumUnits, expenseGroup.sumOf { it.fractionalPart }))

                // Totals in defaultCurrency are added as they are; any other currency's total is
                // multiplied by the rate from dbHelper.getExchangeRate first.
                if (currency == defaultCurrency) {
                    sum = sum.add(groupTotal)
                }
                else {
                    val exchangeRate = dbHelper.getExchangeRate(currency, defaultCurrency)
                    sum = sum.add(exchangeRate.multiply(groupTotal))
                }
            }
            return sum
        }
    }
}
