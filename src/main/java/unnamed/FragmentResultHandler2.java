/*
 * Observer that applies one observed value to one of two fragments, chosen by the kind fixed at
 * construction. Kind 0 passes a Long to RecordAddFragment.setDate. Any other kind applies a
 * calculator result to TransferAddFragment. For that fragment, activeField picks which value was
 * edited, and the handler updates that field, its text view and the dependent values among
 * transferSum, currencySum, amountSum and rate.
 */
package unnamed;

import android.widget.TextView;

import com.mellabex.costtrack.android.view.base.FragmentDBBase;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FragmentResultHandler2 implements Observer {
    public final int kind;
    public final FragmentDBBase fragment;

    public FragmentResultHandler2(FragmentDBBase fragmentDBBase, int i) {
        this.kind = i;
        this.fragment = fragmentDBBase;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind and fragment must agree: any kind other than 0 casts the fragment to
        // TransferAddFragment, so another fragment type throws ClassCastException.
        int kind = this.kind;
        FragmentDBBase fragmentDBBase = this.fragment;
        switch (kind) {
            case 0:
                RecordAddFragment recordAddFragment = (RecordAddFragment) fragmentDBBase;
                Long l = (Long) obj;
                int balanceItem = RecordAddFragment.BALANCE_ITEM;
                NullChecks.checkNotNullParameter(recordAddFragment, "this$0");
                NullChecks.checkNotNullExpressionValue(l, "it");
                recordAddFragment.setDate(l);
                return;
            default:
                TransferAddFragment transferAddFragment = (TransferAddFragment) fragmentDBBase;
                CalcResult calcResult = (CalcResult) obj;
                int initMarker = TransferAddFragment.INIT_MARKER;
                NullChecks.checkNotNullParameter(transferAddFragment, "this$0");
                BigDecimal result = calcResult.result;
                int activeField = transferAddFragment.activeField;
                NullChecks.checkNotNullParameter(result, "result");
                String str = calcResult.displayString;
                NullChecks.checkNotNullParameter(str, "displayString");
                // activeField 0 sets the transfer sum text; 1 sets the currency sum; 3 sets the
                // rate; any other value, for example 2, changes nothing.
                if (activeField != 0) {
                    BigDecimal value = null;
                    if (activeField != 1) {
                        // Rate input whose formatted form is longer than 10 characters is ignored
                        // and nothing is updated.
                        if (activeField == 3 && transferAddFragment.getAmountFormatter().formatValue(result, false, false, false).length() <= 10) {
                            ((TextView) transferAddFragment.findCachedViewById(ViewIds.rateValue)).setText(str);
                            transferAddFragment.setRateValue(result);
                            // With a fixed rate the transfer sum is derived from the rate:
                            // currencySum 150 and rate 1.5 give transferSum 100.000000, rounded to
                            // 6 places HALF_EVEN. A zero rate yields zero instead of dividing by
                            // zero.
                            if (transferAddFragment.isRateFixed) {
                                if (transferAddFragment.rate.compareTo(BigDecimal.ZERO) != 0) {
                                    value = transferAddFragment.currencySum.divide(transferAddFragment.rate, 6, RoundingMode.HALF_EVEN);
                                    NullChecks.checkNotNullExpressionValue(value, "currencySum.divide(\n    \u2026                        )");
                                } else {
                                    value = BigDecimal.ZERO;
                                    NullChecks.checkNotNullExpressionValue(value, "ZERO");
                                }
                                transferAddFragment.transferSum = value;
                                transferAddFragment.updateTransferSum(value);
                                return;
                            }
                            // Without a fixed rate, the currency sum is recomputed from the
                            // existing transfer sum and shown with the zero-part setting from
                            // preferences.
                            transferAddFragment.currencySum = transferAddFragment.convertToCurrency(transferAddFragment.transferSum);
                            TextView amountView = (TextView) transferAddFragment.findCachedViewById(ViewIds.amountValue);
                            AmountFormatter formatter = transferAddFragment.getAmountFormatter();
                            BigDecimal currencySum = transferAddFragment.currencySum;
                            SettingsPrefs settingsPrefs = transferAddFragment.sharedPrefHelper;
                            // sharedPrefHelper must be initialized before a result arrives;
                            // otherwise the helper throws and nothing is displayed.
                            if (settingsPrefs == null) {
                                NullChecks.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                throw null;
                            }
                            amountView.setText(formatter.formatValue(currencySum, settingsPrefs.getShowZeroPart2(), false, transferAddFragment.amountFormatFlag));
                            return;
                        }
                        return;
                    } else {
                        transferAddFragment.amountSum = result;
                        if (transferAddFragment.isRateFixed) {
                            BigDecimal rateFormatted = transferAddFragment.convertRateFormatted;
                            if (rateFormatted == null) {
                                rateFormatted = BigDecimal.ZERO;
                            }
                            rateFormatted.setScale(2, RoundingMode.HALF_DOWN);
                            // A missing or zero converted rate leaves value null, so balanceResult
                            // stays zero rather than dividing by zero.
                            if (!(rateFormatted.compareTo(BigDecimal.ZERO) == 0)) {
                                value = rateFormatted;
                            }
                            BigDecimal balanceResult = BigDecimal.ZERO;
                            if (value != null) {
                                // An inverted rate multiplies and a normal one divides, to 6
                                // places: result 200 with rate 2 gives 100.000000 normally and 400
                                // when inverted.
                                balanceResult = transferAddFragment.isRateInverted ? result.multiply(value) : result.divide(value, 6, RoundingMode.HALF_EVEN);
                                if (balanceResult == null) {
                                    balanceResult = BigDecimal.ZERO;
                                }
                            }
                            AmountFormatter formatter = transferAddFragment.getAmountFormatter();
                            NullChecks.checkNotNullExpressionValue(balanceResult, "balanceResult");
                            // The new sums are applied only if the derived transfer sum fits
                            // maxAmountLength when formatted; otherwise the input is dropped and
                            // the views keep their old values.
                            if (formatter.formatValue(balanceResult, false, false, false).length() <= transferAddFragment.maxAmountLength) {
                                transferAddFragment.currencySum = result;
                                ((TextView) transferAddFragment.findCachedViewById(ViewIds.amountValue)).setText(str);
                                transferAddFragment.transferSum = balanceResult;
                                transferAddFragment.updateTransferSum(balanceResult);
                                return;
                            }
                            return;
                        }
                        // Without a fixed rate, the rate follows from the two sums instead:
                        // currencySum 150 over transferSum 100 gives rate 1.500000, and a zero
                        // transferSum gives rate 1.
                        transferAddFragment.currencySum = result;
                        ((TextView) transferAddFragment.findCachedViewById(ViewIds.amountValue)).setText(str);
                        BigDecimal transferSum = transferAddFragment.transferSum;
                        BigDecimal currencySum = transferAddFragment.currencySum;
                        if (transferSum.compareTo(BigDecimal.ZERO) != 0) {
                            value = currencySum.divide(transferSum, 6, RoundingMode.HALF_EVEN);
                            NullChecks.checkNotNullExpressionValue(value, "otherSheetSum.divide(\n  \u2026e.HALF_EVEN\n            )");
                        } else {
                            value = BigDecimal.ONE;
                            NullChecks.checkNotNullExpressionValue(value, "ONE");
                        }
                        transferAddFragment.rate = value;
                        // When inverted and nonzero, the displayed rate is the reciprocal: rate
                        // 1.5 shows as 0.666667; otherwise the rate is used as is.
                        BigDecimal convertRateFormatted = (!transferAddFragment.isRateInverted || value.compareTo(BigDecimal.ZERO) == 0) ? transferAddFragment.rate : BigDecimal.ONE.divide(transferAddFragment.rate, 6, RoundingMode.HALF_EVEN);
                        transferAddFragment.convertRateFormatted = convertRateFormatted;
                        NullChecks.checkNotNullExpressionValue(convertRateFormatted, "convertRateFormatted");
                        transferAddFragment.setRateValue(convertRateFormatted);
                        TextView rateView = (TextView) transferAddFragment.findCachedViewById(ViewIds.rateValue);
                        // With conversion the rate view shows the converted rate; without it, the
                        // same view shows the absolute gap between the sums, for example
                        // transferSum 100 and amountSum 120 show 20.
                        rateView.setText(transferAddFragment.hasConversion ? transferAddFragment.getAmountFormatter().formatValue(transferAddFragment.convertRateFormatted, false, false, false) : transferAddFragment.getAmountFormatter().formatValue(transferAddFragment.transferSum.subtract(transferAddFragment.amountSum).abs(), false, false, false));
                        return;
                    }
                } else {
                    // Editing field 0 also sets amountSum. With conversion only the currency
                    // amount is recomputed; otherwise the amount view mirrors the typed text and
                    // the rate view shows the sums' difference.
                    transferAddFragment.setTransferSumText(str, result);
                    transferAddFragment.amountSum = result;
                    if (transferAddFragment.hasConversion) {
                        transferAddFragment.currencySum = transferAddFragment.convertToCurrency(result);
                        ((TextView) transferAddFragment.findCachedViewById(ViewIds.amountValue)).setText(transferAddFragment.getAmountFormatter().formatValue(transferAddFragment.currencySum, false, false, transferAddFragment.amountFormatFlag));
                        return;
                    }
                    ((TextView) transferAddFragment.findCachedViewById(ViewIds.amountValue)).setText(str);
                    TextView rateView = (TextView) transferAddFragment.findCachedViewById(ViewIds.rateValue);
                    rateView.setText(transferAddFragment.getAmountFormatter().formatValue(transferAddFragment.transferSum.subtract(transferAddFragment.amountSum).abs(), false, false, false));
                    return;
                }
        }
    }
}
