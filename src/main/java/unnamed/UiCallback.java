/*
 * One callback class stands in for several small lambdas: kind picks the behaviour, and target
 * holds the object that behaviour acts on. The same kind means different things in the two entry
 * points. In c, kind 0 runs a RealmWriteTask and any other kind deletes a GeoTag. In onChanged,
 * kinds 0 to 3 and the default serve a diagram date picker, a line chart style, the purchase
 * screen, a places progress bar and the records list layout. Whoever creates it must pair each
 * kind with a target of the class that the called method casts to, or a ClassCastException
 * follows.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.diagram.DiagramFragment;
import com.mellabex.costtrack.android.view.dialogs.DateTimePickerDialog;
import com.mellabex.costtrack.android.view.linechart.LineChartFragment;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;
import com.mellabex.costtrack.android.view.recordadd.location.FindMorePlacesFragment;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class UiCallback implements io.realm.c.a, ValueObserver {
    /**
     * Selects the branch in both c and onChanged; values outside the listed cases fall into each
     * switch's default branch.
     */
    public final int kind;
    public final Object target;

    public UiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The realm argument is not used; all the work goes through target.
     */
    @Override
    public final void c(io.realm.c realm) {
        switch (this.kind) {
            case 0:
                ((RealmWriteTask) this.target).perform();
                return;
            default:
                GeoTag itemFound = (GeoTag) this.target;
                // Kotlin's check throws if the captured GeoTag is null, before the delete is
                // attempted.
                Intrinsics.checkNotNullParameter(itemFound, "$itemFound");
                itemFound.deleteFromStore();
                return;
        }
    }

    /**
     * obj is the new observed value, and its expected type depends on kind: Long for 0, Integer
     * for 1, a List of SkuDetails for 2, and Boolean for 3 and the default.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 0:
                DiagramFragment this$0 = (DiagramFragment) this.target;
                Long it = (Long) obj;
                int diagramDefault = DiagramFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null time fails here, before any dialog is built.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                long longValue = it.longValue();
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog();
                Bundle bundle = new Bundle();
                // The picker receives its mode and start time as arguments. This fragment becomes
                // its target fragment with request code 1000, and it is shown through the parent
                // fragment manager.
                bundle.putInt("dialog_type", 1);
                bundle.putLong("current_time", longValue);
                dateTimePickerDialog.setArguments(bundle);
                dateTimePickerDialog.setTargetFragment(this$0, 1000);
                dateTimePickerDialog.showDialog(this$0.getParentFragmentManager(), "DateTimePickerDialog");
                return;
            case 1:
                LineChartFragment this$02 = (LineChartFragment) this.target;
                Integer it2 = (Integer) obj;
                int chartDefault = LineChartFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                // Stores the new style and redraws the chart. The options menu is refreshed only
                // while the fragment is attached, since getActivity returns null otherwise.
                this$02.curveStyle = it2;
                this$02.updateChart();
                Activity activity = this$02.getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                    return;
                }
                return;
            case 2:
                PurchasesActivity this$03 = (PurchasesActivity) this.target;
                List list = (List) obj;
                int purchasesDefault = PurchasesActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // A null list does nothing. An empty list skips the search below, shows the
                // purchases_no_internet_warning message and sets progress state 1.
                if (list != null) {
                    // The annual product is chosen in three tries, and the first match wins. The
                    // first try takes the SKU equal to the view model's annual id, as long as the
                    // view model reports an annual product. Next comes the SKU equal to
                    // annualSubscriptionId, and last the first SKU that StringChecks.matches
                    // accepts with "12m_". A later search runs only when the earlier one left obj
                    // null.
                    if (!list.isEmpty()) {
                        Iterator it3 = list.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it3.next();
                            SkuDetails skuDetails = (SkuDetails) obj;
                            if (Intrinsics.areEqual(skuDetails.getSku(), this$03.getPurchaseViewModel().getAnnualProductId()) && this$03.getPurchaseViewModel().hasAnnualProduct()) {
                                break;
                            }
                        }
                        SkuDetails skuDetails2 = (SkuDetails) obj;
                        if (skuDetails2 == null) {
                            Iterator it4 = list.iterator();
                            while (true) {
                                if (!it4.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it4.next();
                                if (Intrinsics.areEqual(((SkuDetails) obj).getSku(), this$03.annualSubscriptionId)) {
                                    break;
                                }
                            }
                            skuDetails2 = (SkuDetails) obj;
                            if (skuDetails2 == null) {
                                Iterator it5 = list.iterator();
                                while (true) {
                                    if (it5.hasNext()) {
                                        obj = it5.next();
                                        String it6 = ((SkuDetails) obj).getSku();
                                        Intrinsics.checkNotNullExpressionValue(it6, "it.sku");
                                        if (StringChecks.matches(it6, "12m_", false)) {
                                            break;
                                        }
                                    } else {
                                        obj = null;
                                        break;
                                    }
                                }
                                skuDetails2 = (SkuDetails) obj;
                            }
                        }
                        this$03.annualPurchaseDetails = skuDetails2;
                        // The monthly product follows the same three tries, using the monthly id,
                        // monthlySubscriptionId and "1m_". Either result may stay null, and then
                        // its button label is left unchanged.
                        Iterator it7 = list.iterator();
                        while (true) {
                            if (!it7.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it7.next();
                            SkuDetails skuDetails3 = (SkuDetails) obj;
                            if (Intrinsics.areEqual(skuDetails3.getSku(), this$03.getPurchaseViewModel().getMonthlyProductId()) && this$03.getPurchaseViewModel().hasMonthlyProduct()) {
                                break;
                            }
                        }
                        SkuDetails skuDetails4 = (SkuDetails) obj;
                        if (skuDetails4 == null) {
                            Iterator it8 = list.iterator();
                            while (true) {
                                if (!it8.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it8.next();
                                if (Intrinsics.areEqual(((SkuDetails) obj).getSku(), this$03.monthlySubscriptionId)) {
                                    break;
                                }
                            }
                            skuDetails4 = (SkuDetails) obj;
                            if (skuDetails4 == null) {
                                Iterator it9 = list.iterator();
                                while (true) {
                                    if (it9.hasNext()) {
                                        obj = it9.next();
                                        String it10 = ((SkuDetails) obj).getSku();
                                        Intrinsics.checkNotNullExpressionValue(it10, "it.sku");
                                        if (StringChecks.matches(it10, "1m_", false)) {
                                            break;
                                        }
                                    } else {
                                        obj = null;
                                        break;
                                    }
                                }
                                skuDetails4 = (SkuDetails) obj;
                            }
                        }
                        this$03.monthlyPurchaseDetails = skuDetails4;
                        SkuDetails skuDetails5 = this$03.monthlyPurchaseDetails;
                        // Each product found has its price string shown on its button label with a
                        // trailing space. A button that was never assigned raises Kotlin's
                        // uninitialized-property exception instead.
                        if (skuDetails5 != null) {
                            String optString = skuDetails5.b.optString("price");
                            View view = this$03.monthlySubscriptionButton;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("monthlySubscriptionButton");
                                throw null;
                            }
                            ((TextView) view.findViewById(R.id.month_subscription_button_label)).setText(optString + ' ');
                        }
                        SkuDetails skuDetails6 = this$03.annualPurchaseDetails;
                        if (skuDetails6 != null) {
                            String optString2 = skuDetails6.b.optString("price");
                            View view2 = this$03.annualSubscriptionButton;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("annualSubscriptionButton");
                                throw null;
                            }
                            ((TextView) view2.findViewById(R.id.annual_subscription_button_label)).setText(optString2 + ' ');
                        }
                        // Before initialization completes, progress state 1 is set at once.
                        // Afterwards, PurchasesActivityTask is posted through a new Handler on the
                        // current thread's Looper, delayed by blurTimeoutMillis.
                        if (!this$03.initialized) {
                            this$03.setProgressState(1);
                            return;
                        } else {
                            new Handler().postDelayed(new PurchasesActivityTask(this$03), this$03.blurTimeoutMillis);
                            return;
                        }
                    }
                    Objects.toString(list);
                    Objects.toString(list);
                    String string = this$03.getString(R.string.purchases_no_internet_warning);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchases_no_internet_warning)");
                    this$03.showMessageDialog(string);
                    this$03.setProgressState(1);
                    return;
                }
                return;
            case 3:
                FindMorePlacesFragment this$04 = (FindMorePlacesFragment) this.target;
                Boolean it11 = (Boolean) obj;
                int placesDefault = FindMorePlacesFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ProgressBar progressBar = (ProgressBar) this$04.findCachedViewById(ViewIds.progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                Intrinsics.checkNotNullExpressionValue(it11, "it");
                // True leaves visibility 0 (VISIBLE). False uses 8 (GONE), which also frees the
                // bar's layout space.
                if (!it11.booleanValue()) {
                    i = 8;
                }
                progressBar.setVisibility(i);
                return;
            default:
                RecordsListFragment this$05 = (RecordsListFragment) this.target;
                Boolean it12 = (Boolean) obj;
                int recordsDefault = RecordsListFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                int recordsId = ViewIds.records;
                View recordsView = this$05.findCachedViewById(recordsId);
                ViewGroup.LayoutParams layoutParams = ((RecyclerView) this$05.findCachedViewById(recordsId)).getLayoutParams();
                ConstraintLayout.LayoutParams layoutParams2 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                if (layoutParams2 != null) {
                    // A true flag gives the list height 0, which in a ConstraintLayout means the
                    // size comes from its constraints. A false flag gives -2, wrap content. T is
                    // set to the opposite of the flag.
                    layoutParams2.height = it12.booleanValue() ? 0 : -2;
                    layoutParams2.T = !it12.booleanValue();
                }
                // Reassigning the parameters makes the view request a new layout with the changed
                // height.
                recordsView.setLayoutParams(layoutParams2);
                return;
        }
    }
}
