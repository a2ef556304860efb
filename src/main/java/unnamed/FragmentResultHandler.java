/*
 * A change observer whose behavior is fixed by mode. Mode 0 applies an amount result to a
 * RecordAddFragment, and every other mode opens the sort dialog of a LocationFragment. The
 * fragment passed in must be the type its mode expects, or the casts in onChanged throw
 * ClassCastException. In mode 0, the fragment's converterMode decides whether the amount is the
 * balance itself, the input to convert or a new conversion rate. The rate and the inverse flag
 * live in the fragment's RateCalculator and are shared by both converter paths.
 */
package unnamed;

import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class FragmentResultHandler implements ChangeObserver {

    public final NavigationFragment fragment;

    public final int mode;

    public FragmentResultHandler(NavigationFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.mode;
        NavigationFragment fragment = this.fragment;
        boolean z = false;
        switch (i) {
            // Mode 0: an amount entered for the record being added.
            case 0:
                RecordAddFragment this$0 = (RecordAddFragment) fragment;
                AmountResult result = (AmountResult) t;
                int i2 = RecordAddFragment.BALANCE_ITEM;
                Checks.checkParameterNotNull(this$0, "this$0");
                BigDecimal amount = result.amount;
                int i3 = this$0.converterMode;
                String text = result.text;
                // converterMode 0 skips conversion and sets the balance text directly. Modes 1 and
                // 2 are the converter paths. Any other value changes nothing but still refits the
                // balance view afterwards.
                if (i3 != 0) {
                    BigDecimal noRate = null;
                    if (i3 != 1) {
                        // Converter mode 2: the result is a new conversion rate.
                        if (i3 == 2) {
                            ((TextView) this$0._$_findCachedViewById(ViewIds.tVRateValue)).setText(text);
                            RateCalculator calculator = this$0.calculator;
                            if (calculator != null) {
                                Checks.checkParameterNotNull(amount, "result");
                                // In inverse mode, convertRate becomes the reciprocal of the
                                // amount to 6 places (4 gives 0.250000), while displayRate keeps
                                // the amount. A zero amount stores a zero rate instead of dividing
                                // by zero.
                                if (calculator.inverse) {
                                    if (amount.compareTo(BigDecimal.ZERO) != 0) {
                                        BigDecimal divide = BigDecimal.ONE.divide(amount, 6, RoundingMode.HALF_EVEN);
                                        Checks.checkExpressionNotNull(divide, "ONE.divide(result, RoundingMode.HALF_EVEN)");
                                        calculator.convertRate = divide;
                                        calculator.displayRate = amount;
                                    } else {
                                        BigDecimal ZERO = BigDecimal.ZERO;
                                        Checks.checkExpressionNotNull(ZERO, "ZERO");
                                        calculator.convertRate = ZERO;
                                        calculator.displayRate = amount;
                                    }
                                } else {
                                    calculator.convertRate = amount;
                                    // Non-inverse: the amount is used as the rate unchanged, and
                                    // only displayRate is rounded to 2 places, so 1.23456 shows as
                                    // 1.23.
                                    BigDecimal scale = amount.setScale(2, RoundingMode.HALF_EVEN);
                                    Checks.checkExpressionNotNull(scale, "convertRate.setScale(Dec\u2026, RoundingMode.HALF_EVEN)");
                                    calculator.displayRate = scale;
                                }
                            }
                            AmountFormatter amountFormatter = this$0.decimalTools;
                            if (amountFormatter == null) {
                                // Throws for an unset decimalTools. The throw null after it stops
                                // the method even if that call returns.
                                Checks.throwUninitializedProperty("decimalTools");
                                throw null;
                            }
                            // Re-reads the current converter input text so the balance follows the
                            // new rate without the amount being entered again.
                            BigDecimal h = amountFormatter.parse(((TextView) this$0._$_findCachedViewById(ViewIds.tVConverterInput)).getText().toString());
                            RateCalculator calculator3 = this$0.calculator;
                            BigDecimal convertRate = calculator3 == null ? null : calculator3.convertRate;
                            if (convertRate == null) {
                                convertRate = BigDecimal.ZERO;
                            }
                            if (calculator3 != null) {
                                z = calculator3.inverse;
                            }
                            // Inverse multiplies by displayRate (input 10 and rate 4 give 40).
                            // Non-inverse divides by convertRate to 6 places (10 / 4 gives
                            // 2.500000). A zero non-inverse rate yields zero.
                            if (z || convertRate.compareTo(BigDecimal.ZERO) == 0) {
                                if (z) {
                                    RateCalculator calculator4 = this$0.calculator;
                                    h = h.multiply(calculator4 != null ? calculator4.displayRate : noRate);
                                } else {
                                    h = BigDecimal.ZERO;
                                }
                            } else {
                                h = h.divide(convertRate, 6, RoundingMode.HALF_EVEN);
                            }
                            this$0.balanceSum = h;
                            Checks.checkExpressionNotNull(h, "balanceSum");
                            this$0.setBalanceAmount(h, true);
                        }
                    } else {
                        // Converter mode 1: the result is the amount to convert.
                        RateCalculator calculator5 = this$0.calculator;
                        BigDecimal convertRate2 = calculator5 == null ? null : calculator5.convertRate;
                        if (convertRate2 == null) {
                            convertRate2 = BigDecimal.ZERO;
                        }
                        boolean z2 = calculator5 == null ? false : calculator5.inverse;
                        BigDecimal balanceResult;
                        // A nonzero rate always divides, inverse or not; for example, 10 / 4 gives
                        // 2.500000. With a zero rate, only the inverse flag multiplies by
                        // displayRate; otherwise the balance is zero.
                        if (convertRate2.compareTo(BigDecimal.ZERO) != 0) {
                            balanceResult = amount.divide(convertRate2, 6, RoundingMode.HALF_EVEN);
                        } else if (z2) {
                            RateCalculator calculator6 = this$0.calculator;
                            balanceResult = amount.multiply(calculator6 != null ? calculator6.displayRate : null);
                        } else {
                            balanceResult = BigDecimal.ZERO;
                        }
                        AmountFormatter amountFormatter2 = this$0.decimalTools;
                        if (amountFormatter2 == null) {
                            Checks.throwUninitializedProperty("decimalTools");
                            throw null;
                        }
                        Checks.checkExpressionNotNull(balanceResult, "balanceResult");
                        // A result whose formatted text exceeds 18 characters is dropped, and the
                        // input view, balanceSum and balance display keep their previous values.
                        if (amountFormatter2.format(balanceResult, false, false, false).length() <= 18) {
                            ((TextView) this$0._$_findCachedViewById(ViewIds.tVConverterInput)).setText(text);
                            this$0.balanceSum = balanceResult;
                            this$0.setBalanceAmount(balanceResult, false);
                        }
                    }
                } else {
                    this$0.setBalanceText(text, amount);
                }
                ((AutoResizeTextView) this$0._$_findCachedViewById(ViewIds.balance)).refitText();
                return;
            // Other modes: opens the sort selection dialog of the location list.
            default:
                LocationFragment this$02 = (LocationFragment) fragment;
                Pair2 pair = (Pair2) t;
                int i4 = LocationFragment.ZERO;
                Checks.checkParameterNotNull(this$02, "this$0");
                // pair.first selects the option list: 0 gives the general orders, and anything
                // else gives alphabetic or distance. pair.second is the current order, and its
                // position in the matching SettingsEntity array becomes the preselected item.
                int intValue = ((Number) pair.first).intValue();
                int intValue2 = ((Number) pair.second).intValue();
                ArrayList mutableListOf = ListUtils.mutableListOf(this$02.getString(R.string.location_sort_by_alphabetic), this$02.getString(R.string.location_sort_by_frequency), this$02.getString(R.string.location_sort_by_use));
                ArrayList mutableListOf2 = ListUtils.mutableListOf(this$02.getString(R.string.location_sort_by_alphabetic), this$02.getString(R.string.location_sort_by_distance));
                int num;
                if (intValue == 0) {
                    num = ArrayHelpers.indexOf(SettingsEntity.sortOrders, intValue2);
                } else {
                    num = ArrayHelpers.indexOf(SettingsEntity.distanceSortOrders, intValue2);
                    // Both lists are built on every call. For a nonzero list type, the two-item
                    // distance list replaces the three-item one.
                    mutableListOf = mutableListOf2;
                }
                int i5 = ItemsSelectDialog.NO_SELECTION;
                String string = this$02.getString(R.string.sort_title);
                Checks.checkExpressionNotNull(string, "getString(R.string.sort_title)");
                ItemsSelectDialog newItemsSelectDialog = ItemsSelectDialog.Factory.newSingleChoiceInstance(string, mutableListOf, true, num);
                newItemsSelectDialog.setTargetFragment(this$02, 1000);
                newItemsSelectDialog.D(this$02.getParentFragmentManager(), "ItemsSelectDialog");
                return;
        }
    }
}
