/*
 * Applies an observed value to one of two fragments, chosen by mode. Mode 0 treats target as a
 * TransferAddFragment and the value as a pair of an account and a host-currency flag. It marks the
 * account's id in the transfer adapter, stores its currency and id, and derives a conversion rate.
 * It then fills the sender, rate, fee and amount labels before calling updateSum. Any other mode
 * treats target as a CategoryAddFragment and the value as a possibly null parent category, showing
 * its name or a no-parent placeholder and attaching a click listener with the parent's id.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.FragmentDBBase;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FragmentUpdateHandler implements Observer {
    /**
     * Picks the branch in onChanged and so the class that target is cast to; a mode that does not
     * match the target's actual class fails with ClassCastException.
     */
    public final int mode;
    public final FragmentDBBase target;

    public FragmentUpdateHandler(FragmentDBBase target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        FragmentDBBase target = this.target;
        switch (mode) {
            case 0:
                TransferAddFragment this$0 = (TransferAddFragment) target;
                ValuePair pair = (ValuePair) obj;
                int transferFlag = TransferAddFragment.UNSET_FLAG;
                Intrinsics.f(this$0, "this$0");
                Sheet account = (Sheet) pair.first;
                boolean hostCurrency = (Boolean) pair.second;
                TransferAdapter transferAdapter = this$0.adapter;
                // A missing adapter ends the update: throw null raises a NullPointerException if
                // the preceding call returns.
                if (transferAdapter == null) {
                    Intrinsics.l("adapter");
                    throw null;
                }
                String id = account.getId();
                Intrinsics.f(id, "id");
                transferAdapter.selectedId = id;
                transferAdapter.notifyDataSetChanged();
                String currencyName = account.getCurrency();
                // The account's currency, host flag and id are kept on the fragment; the rate
                // below is built from the record's currency and this account currency.
                this$0.accountCurrency = currencyName;
                this$0.hostCurrency = hostCurrency;
                this$0.accountId = account.getId();
                ((TextView) this$0.getCachedView(ViewIds.senderValue)).setText(account.getName() + "(" + currencyName + ")");
                ((TextView) this$0.getCachedView(ViewIds.currencyName)).setText(this$0.accountCurrency);
                String recordCurrency = this$0.getRecord().currency;
                String currency = this$0.accountCurrency;
                BigDecimal sum = this$0.transferSum;
                BigDecimal converted = this$0.convertedSum;
                this$0.currenciesDiffer = !Intrinsics.a(recordCurrency, currency);
                // With differing currencies the rate comes from the sums already entered when both
                // are nonzero, scaled to 6 places: sum 100 and converted 85 give 0.850000.
                // Otherwise the repository rate from record currency to account currency is used.
                if (this$0.currenciesDiffer) {
                    this$0.convertRate = sum.compareTo(BigDecimal.ZERO) != 0 && converted.compareTo(BigDecimal.ZERO) != 0
                            ? converted.divide(sum, 6, RoundingMode.HALF_EVEN)
                            : this$0.getRepository().getRate(recordCurrency, currency);
                } else {
                    // With the same currency the rate is amountSum over transferSum when both are
                    // nonzero, so 98 over 100 gives 0.980000; otherwise it is exactly 1.
                    this$0.convertRate = this$0.amountSum.compareTo(BigDecimal.ZERO) != 0
                            && this$0.transferSum.compareTo(BigDecimal.ZERO) != 0
                            ? this$0.amountSum.divide(this$0.transferSum, 6, RoundingMode.HALF_EVEN) : BigDecimal.ONE;
                }
                // Stays 1 when the rate is -1, since the block below is then skipped along with
                // every rate label update.
                this$0.convertRateFormatted = BigDecimal.ONE;
                // a rate of -1 means no rate is known
                boolean equals = this$0.convertRate.doubleValue() == -1.0;
                if (!equals) {
                    // Rates above 1 are shown as is, as 1 record currency equals the rate in
                    // account currency. Others are inverted: 0.85 becomes 1/0.85 = 1.176471, shown
                    // as 1 account currency equals that many record currency. A rate of exactly 1
                    // also takes the inverted branch.
                    if (this$0.convertRate.compareTo(BigDecimal.ONE) > 0) {
                        this$0.convertRateFormatted = this$0.convertRate.setScale(6, RoundingMode.HALF_UP);
                        ((TextView) this$0.getCachedView(ViewIds.rate)).setText("1 " + recordCurrency + " = ");
                        ((TextView) this$0.getCachedView(ViewIds.rateSecondCurr)).setText(currency);
                        // Records which orientation the rate label shows.
                        this$0.rateInverted = false;
                    } else {
                        ((TextView) this$0.getCachedView(ViewIds.rate)).setText("1 " + currency + " = ");
                        this$0.convertRateFormatted = BigDecimal.ONE.divide(this$0.convertRate, 6, RoundingMode.HALF_UP);
                        ((TextView) this$0.getCachedView(ViewIds.rateSecondCurr)).setText(recordCurrency);
                        this$0.rateInverted = true;
                    }
                    TextView rateTitle = (TextView) this$0.getCachedView(ViewIds.rateTitle);
                    rateTitle.setText(this$0.currenciesDiffer ? this$0.getString(R.string.transfer_view_rate)
                            : this$0.getString(R.string.transfer_view_fee));
                    // The "1 X =" prefix and an enabled, black rate value appear only for
                    // differing currencies; otherwise the prefix is gone and the value is disabled
                    // in the excluded title colour.
                    TextView rate = (TextView) this$0.getCachedView(ViewIds.rate);
                    Intrinsics.e(rate, "rate");
                    rate.setVisibility(this$0.currenciesDiffer ? 0 : 8);
                    TextView rateValue = (TextView) this$0.getCachedView(ViewIds.rateValue);
                    rateValue.setEnabled(this$0.currenciesDiffer);
                    int textColor = ColorResolver.getColor(this$0.requireContext(),
                            this$0.currenciesDiffer ? R.color.colorConstBlack : R.color.excluded_title_color);
                    rateValue.setTextColor(textColor);
                    String formatted;
                    // Differing currencies show the formatted rate; the same currency shows the
                    // fee, the absolute gap between the sums, so transferSum 100 and amountSum 98
                    // show 2.
                    if (this$0.currenciesDiffer) {
                        AmountFormatter q = this$0.getFormatter();
                        BigDecimal rateFormatted = this$0.convertRateFormatted;
                        Intrinsics.e(rateFormatted, "convertRateFormatted");
                        formatted = q.format(rateFormatted, false, false, false);
                    } else {
                        AmountFormatter formatter = this$0.getFormatter();
                        BigDecimal difference = this$0.transferSum.subtract(this$0.amountSum);
                        Intrinsics.e(difference, "this.subtract(other)");
                        BigDecimal result = difference.abs();
                        Intrinsics.e(result, "transferSum.minus(amountSum).abs()");
                        formatted = formatter.format(result, false, false, false);
                    }
                    rateValue.setText(formatted);
                }
                // convertedSum is recomputed from transferSum after the rate changes. The amount
                // label then shows it for differing currencies, or amountSum otherwise, formatted
                // with the host-currency flag.
                this$0.convertedSum = this$0.convertSum(this$0.transferSum);
                ((TextView) this$0.getCachedView(ViewIds.amountValue))
                        .setText(this$0.currenciesDiffer ? this$0.getFormatter().format(this$0.convertedSum, false, false, this$0.hostCurrency) : this$0.getFormatter()
                                .format(this$0.amountSum, false, false, this$0.hostCurrency));
                this$0.updateSum(this$0.transferSum);
                return;
            default:
                // Every mode other than 0 lands here.
                CategoryAddFragment this$02 = (CategoryAddFragment) target;
                EntityBase category = (EntityBase) obj;
                int categoryFlag = CategoryAddFragment.UNSET_FLAG;
                Intrinsics.f(this$02, "this$0");
                // A null category means no parent; its name is shown as the parent name only
                // when a category exists.
                String parentName = category == null ? null : category.getName();
                ((TextView) this$02.getCachedView(ViewIds.subcategoryTitle))
                        .setText(this$02.getString(R.string.category_parent_title));
                int nameId = ViewIds.subcategoryName;
                ((TextView) this$02.getCachedView(nameId)).setText(parentName == null ? this$02.getString(R.string.category_no_parent_value) : parentName);
                // The click listener receives the parent's entity id, or -2 when there is no
                // parent.
                long parentEntityId = category == null ? -2L : category.getEntityId();
                TextView subcategoryName = (TextView) this$02.getCachedView(nameId);
                Intrinsics.e(subcategoryName, "subcategoryName");
                boolean hasParent = category != null;
                // The parent name uses the primary text colour; the placeholder uses the
                // empty-text colour.
                int color = hasParent ? R.color.textColorPrimary : R.color.emptyTextColor;

                int resolvedColor = ColorResolver.getColor(subcategoryName.getContext(), color);

                subcategoryName.setTextColor(resolvedColor);
                ((RelativeLayout) this$02.getCachedView(ViewIds.subcategoryContainer)).setOnClickListener(new ParentClickListener(this$02, parentEntityId));
                return;
        }
    }
}
