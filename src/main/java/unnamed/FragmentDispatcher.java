/*
 * One Observer class serving four fragments, with its behaviour chosen by caseIndex. Index 0
 * refreshes a DiagramFragment's statistics list, and 1 redraws a LineChartFragment's chart. Index
 * 2 reacts to the selected input field of a TransferAddFragment. Any other index asks a
 * PlaceListFragment's user to confirm deleting a place. Each case casts both the fragment and the
 * observed value without checking: a List, an ignored value, an Integer or a Pair. The dispatcher
 * itself keeps only the index and the fragment, and all changed state lives on that fragment, its
 * adapter or its view model.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.diagram.DiagramFragment;
import com.mellabex.costtrack.android.view.linechart.LineChartFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;
import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class FragmentDispatcher implements Observer {

    /**
     * Selects the branch in d, and every value other than 0, 1 and 2 falls to the place-deletion
     * case.
     */
    public final int caseIndex;
    public final Fragment fragment;

    public FragmentDispatcher(Fragment fragment, int id) {
        this.caseIndex = id;
        this.fragment = fragment;
    }

    /**
     * Runs on each observed value; a fragment or value of the wrong type for caseIndex fails here
     * with ClassCastException.
     */
    @Override
    public final void d(Object obj) {
        switch (caseIndex) {
            case 0:
                DiagramFragment diagramFragment = (DiagramFragment) this.fragment;
                List list = (List) obj;
                int i = DiagramFragment.DEFAULT_VALUE;
                Intrinsics.f(diagramFragment, "this$0");
                // The adapter's recordType is set before its items are replaced, so the rebind
                // triggered below already sees the current record type.
                DiagramAdapter diagramAdapter = (DiagramAdapter) diagramFragment.statsAdapter.getValue();
                Number value2 = (Number) diagramFragment.getStatsViewModel().recordType.d();
                diagramAdapter.recordType = value2.intValue();
                DiagramAdapter diagramAdapter2 = (DiagramAdapter) diagramFragment.statsAdapter.getValue();
                Intrinsics.e(list, "it");
                diagramAdapter2.getClass();
                // The adapter's own list is cleared and refilled rather than replaced, and
                // notifyDataSetChanged then redraws every row, so an empty list empties the
                // diagram.
                ArrayList arrayList = diagramAdapter2.items;
                arrayList.clear();
                arrayList.addAll(list);
                diagramAdapter2.notifyDataSetChanged();
                return;
            case 1:
                LineChartFragment lineChartFragment = (LineChartFragment) this.fragment;
                int i2 = LineChartFragment.DEFAULT_INDEX;
                Intrinsics.f(lineChartFragment, "this$0");
                // The observed value is not read; any change just makes the fragment redraw its
                // chart from its own state.
                lineChartFragment.updateChart();
                return;
            case 2:
                TransferAddFragment transferAddFragment = (TransferAddFragment) this.fragment;
                Integer selected = (Integer) obj;
                int value4 = TransferAddFragment.DEFAULT_VALUE;
                Intrinsics.f(transferAddFragment, "this$0");
                Intrinsics.e(selected, "it");
                // Step one highlights the chosen field: 0 is balance, 1 amountValue, 2 senderValue
                // and 3 rateValue, and each view gets its selected background only when selected
                // equals its own code.
                transferAddFragment.selectedField = selected;
                // Unboxing here throws if the observed Integer is null.
                int item2 = selected;
                View balance = ((AutoResizeTextView) transferAddFragment.findCachedView(R.id.balance));
                Context context = transferAddFragment.requireContext();
                int visibility = R.drawable.item_selected;
                // Example: for selected = 3, balance gets item_unselected, amountValue
                // field_unselected, rateValue converter_selected and senderValue item_unselected.
                Integer drawable = item2 == 0 ? visibility : R.drawable.item_unselected;
                Object obj3 = ColorResolver.lock;
                balance.setBackground(ColorResolver.DrawableLoader.getDrawable(context, drawable.intValue()));
                int id = R.id.amountValue;
                TextView textView = (TextView) transferAddFragment.findCachedView(id);
                Context context2 = transferAddFragment.requireContext();
                int visibility1 = R.drawable.converter_selected;
                Integer drawable2 = visibility1;
                // amountValue and rateValue switch between converter_selected and
                // field_unselected, while balance and senderValue use the item_* drawables.
                if (item2 != 1) {
                    drawable2 = R.drawable.field_unselected;
                }
                textView.setBackground(ColorResolver.DrawableLoader.getDrawable(context2, drawable2.intValue()));
                int id2 = R.id.rateValue;
                TextView textView2 = (TextView) transferAddFragment.findCachedView(id2);
                Context context3 = transferAddFragment.requireContext();
                Integer drawable3 = visibility1;
                if (item2 != 3) {
                    drawable3 = R.drawable.field_unselected;
                }
                textView2.setBackground(ColorResolver.DrawableLoader.getDrawable(context3, drawable3.intValue()));
                int id3 = R.id.senderValue;
                TextView textView3 = (TextView) transferAddFragment.findCachedView(id3);
                Context context4 = transferAddFragment.requireContext();
                Integer drawable4 = Integer.valueOf(R.drawable.item_white_selected);
                if (item2 != 2) {
                    drawable4 = Integer.valueOf(R.drawable.item_unselected);
                }
                textView3.setBackground(ColorResolver.DrawableLoader.getDrawable(context4, drawable4.intValue()));
                // Step two prepares input for the chosen field: 0 reaches the final balance block,
                // 1 to 3 take the nested branches, and any other value returns after the
                // backgrounds only.
                int item = transferAddFragment.selectedField;
                if (item != 0) {
                    if (item != 1) {
                        if (item != 2) {
                            if (item == 3) {
                                // compareTo is used instead of equals, so an amount of 0.00 also
                                // counts as empty; equals would compare scale too.
                                transferAddFragment.isInputEmpty = (transferAddFragment.amount.compareTo(BigDecimal.ZERO) == 0);
                                AmountFormatter rateFormatter = transferAddFragment.getFormatter();
                                BigDecimal rate = transferAddFragment.convertRateFormatted;
                                Intrinsics.e(rate, "convertRateFormatted");
                                // Rate field: the formatted convertRateFormatted goes to the view
                                // model's inputText, and the conversion is then recomputed from
                                // the unchanged amount.
                                String text = rateFormatter.formatValue(rate, false, false, false);
                                View frameDetails = transferAddFragment.frameDetails;
                                // If frameDetails is still null, the branch ends in a throw before
                                // any visibility change.
                                if (frameDetails == null) {
                                    Intrinsics.l("frameDetails");
                                    throw null;
                                }
                                // 0 is View.VISIBLE and 8 is View.GONE, and each branch shows one
                                // of the details frame and the sheet list while hiding the other.
                                frameDetails.setVisibility(0);
                                RecyclerView recyclerView = (RecyclerView) transferAddFragment.findCachedView(R.id.sheetList);
                                recyclerView.setVisibility(8);
                                transferAddFragment.getViewModel().inputText.i(text);
                                transferAddFragment.updateConversion(transferAddFragment.amount);
                                return;
                            }
                            return;
                        }
                        // Sender field: input is never marked empty, and the sheet list replaces
                        // the details frame; only the conversion is updated, and inputText is left
                        // as it was.
                        transferAddFragment.isInputEmpty = false;
                        View frameDetails2 = transferAddFragment.frameDetails;
                        if (frameDetails2 == null) {
                            Intrinsics.l("frameDetails");
                            throw null;
                        }
                        frameDetails2.setVisibility(8);
                        RecyclerView recyclerView2 = (RecyclerView) transferAddFragment.findCachedView(R.id.sheetList);
                        recyclerView2.setVisibility(0);
                        transferAddFragment.updateConversion(transferAddFragment.amount);
                        return;
                    }
                    // Amount field: when useConversion is set, amountValue is first refreshed with
                    // convertedAmount in the target currency. Its displayed text then becomes
                    // inputText, so the input matches what the field shows.
                    transferAddFragment.isInputEmpty = (transferAddFragment.amount.compareTo(BigDecimal.ZERO) == 0);
                    if (transferAddFragment.useConversion) {
                        TextView textView4 = (TextView) transferAddFragment.findCachedView(id);
                        AmountFormatter formatter = transferAddFragment.getFormatter();
                        BigDecimal bigDecimal = transferAddFragment.convertedAmount;
                        textView4.setText(formatter.formatValue(bigDecimal, false, false, transferAddFragment.targetCurrencyFlag));
                    }
                    View frameDetails3 = transferAddFragment.frameDetails;
                    if (frameDetails3 == null) {
                        Intrinsics.l("frameDetails");
                        throw null;
                    }
                    frameDetails3.setVisibility(0);
                    RecyclerView recyclerView3 = (RecyclerView) transferAddFragment.findCachedView(R.id.sheetList);
                    recyclerView3.setVisibility(8);
                    transferAddFragment.getViewModel().inputText.i(((TextView) transferAddFragment.findCachedView(id)).getText().toString());
                    transferAddFragment.updateConversion(transferAddFragment.amount);
                    return;
                }
                // Balance field: the amount is formatted with the sheet currency's flag, and
                // convertedAmount is recomputed from it before showAmount runs.
                String text2 = transferAddFragment.getFormatter().formatValue(transferAddFragment.amount, false, false, transferAddFragment.getCurrency().currencyFlag);
                BigDecimal convertedAmount = transferAddFragment.convertAmount(transferAddFragment.amount);
                transferAddFragment.convertedAmount = convertedAmount;
                transferAddFragment.showAmount(text2, transferAddFragment.amount);
                TextView textView5 = (TextView) transferAddFragment.findCachedView(id);
                // amountValue shows the converted amount with conversion on; otherwise it shows
                // accountValue.
                if (transferAddFragment.useConversion) {
                    AmountFormatter formatter2 = transferAddFragment.getFormatter();
                    BigDecimal value7 = transferAddFragment.convertedAmount;
                    textView5.setText(formatter2.formatValue(value7, false, false, transferAddFragment.targetCurrencyFlag));
                }
                else {
                    AmountFormatter formatter3 = transferAddFragment.getFormatter();
                    BigDecimal bigDecimal2 = transferAddFragment.accountValue;
                    textView5.setText(formatter3.formatValue(bigDecimal2, false, false, transferAddFragment.targetCurrencyFlag));
                }
                View frameDetails4 = transferAddFragment.frameDetails;
                if (frameDetails4 == null) {
                    Intrinsics.l("frameDetails");
                    throw null;
                }
                frameDetails4.setVisibility(0);
                RecyclerView recyclerView4 = (RecyclerView) transferAddFragment.findCachedView(R.id.sheetList);
                recyclerView4.setVisibility(8);
                transferAddFragment.getViewModel().inputText.i(text2);
                // Unlike the amount and rate branches, isInputEmpty is false here even when the
                // amount is zero.
                transferAddFragment.isInputEmpty = false;
                return;
            default:
                PlaceListFragment placeListFragment = (PlaceListFragment) this.fragment;
                // The Pair holds the place's GeoTag in a and, in b, the record count shown in the
                // message.
                Pair pair = (Pair) obj;
                int i4 = PlaceListFragment.defaultIndex;
                Intrinsics.f(placeListFragment, "this$0");
                GeoTag tag = (GeoTag) pair.a;
                int recordCount = ((Number) pair.b).intValue();
                MainActivity activity = placeListFragment.getMainActivity();
                // The placeholders are filled in order with the tag's name, the record count and
                // the record_no_place text, for example a tag with 3 records gives its name, 3 and
                // that label.
                String string = placeListFragment.getString(R.string.place_delete_confirmation, tag.getName(), recordCount, placeListFragment.getString(R.string.record_no_place));
                Intrinsics.e(string, "getString(\n             \u2026_place)\n                )");
                MainActivity activity1 = placeListFragment.getMainActivity();
                // Deletion is not done here: a PlaceDeleteAction for this tag is wrapped in
                // MainActivityListener and handed to the yes/cancel dialog.
                PlaceDeleteAction deleteAction = new PlaceDeleteAction(placeListFragment, tag);
                activity1.getClass();
                MainActivity.showDialog(activity, string, R.string.yes, 0, R.string.cancel, new MainActivityListener(deleteAction), 8);
                return;
        }
    }

}
