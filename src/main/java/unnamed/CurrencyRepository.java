/*
 * Answers currency questions from three sources: the high-currency string array, the stored rates
 * read through currencyDao by code, and the settings. exchangeRate divides the target's stored
 * rate by the source's. getTransferRate derives a rate from two saved records' amounts without
 * touching storage.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Currency questions of the screens: which currencies are shown with four decimals, exchange rates
 * from the stored currency rates, and the default currency setting. Built by Koin (interactor module).
 */
public final class CurrencyRepository {
    public final SettingsPrefs settings;
    public final Logger2 currencyDao;
    public final ResourceProvider resourceProvider;
    // the default currency setting, which the line chart follows
    public final LiveBoolean filterFlow;

    public CurrencyRepository(SettingsPrefs settings, Logger2 currencyDao, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(settings, "sharedPrefHelper");
        Intrinsics.checkNotNullParameter(currencyDao, "currencyDAO");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.settings = settings;
        this.currencyDao = currencyDao;
        this.resourceProvider = resourceProvider;
        // Read once here, so every reader of filterFlow gets this one object.
        this.filterFlow = settings.getDefaultCurrencyFlow();
    }

    /**
     * True for the high-value currencies (R.array.high_currencies), whose amounts keep four decimals.
     */
    public final boolean hasCents(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        // The array is loaded from resources on every call and compared with equals, so codes must
        // match exactly, case included.
        String[] highCurrencies = resourceProvider.context.getResources().getStringArray(R.array.high_currencies);
        return ArraysKt.contains(highCurrencies, currency);
    }

    /**
     * How many units of currencyTo one unit of currencyFrom is worth; -1 when a rate is unknown.
     */
    public final BigDecimal exchangeRate(String currencyFrom, String currencyTo) {
        Intrinsics.checkNotNullParameter(currencyFrom, "currencyFrom");
        Intrinsics.checkNotNullParameter(currencyTo, "currencyTo");
        // The same code on both sides gives 1 without reading any stored rate.
        if (Intrinsics.areEqual(currencyFrom, currencyTo)) {
            return BigDecimal.ONE;
        }
        Double from = currencyDao.getValueByName(currencyFrom);
        Double to = currencyDao.getValueByName(currencyTo);
        double rateFrom = from != null ? from : -1.0;
        double rateTo = to != null ? to : -1.0;
        // the same rule as LedgerRepository.getExchangeRate
        double rate = rateFrom != -1.0 && rateFrom != 0.0 && rateTo != -1.0 ? rateTo / rateFrom : -1.0;
        return new BigDecimal(rate);
    }

    /**
     * The rate a transfer was made at: the linked record's amount per unit of the record's amount.
     */
    public static BigDecimal getTransferRate(Record record, Record linkedRecord) {
        Intrinsics.checkNotNullParameter(record, "record");
        Intrinsics.checkNotNullParameter(linkedRecord, "linkedRecord");
        BigDecimal amount = AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart());
        BigDecimal linkedAmount = AmountFormatter.Companion.fromParts(linkedRecord.getIntegerPart(), linkedRecord.getFractionalPart());
        // A zero record amount gives zero instead of dividing by zero.
        if (amount.signum() == 0) {
            return BigDecimal.ZERO;
        }
        // The result keeps the scale of linkedAmount, rounded half even: 150.00 over 100.00 gives
        // 1.50, and 100 over 3 gives 33.
        return linkedAmount.divide(amount, RoundingMode.HALF_EVEN);
    }
}
