/*
 * One class serves several call sites. The target is the object each handler casts and acts on, so
 * its runtime type must match the chosen id, or a ClassCastException follows. As a Realm
 * transaction it deletes either a single entity or a whole collection. As an observer it reacts to
 * values for a backup screen, a diagram screen, the purchases screen, a places search screen and a
 * records list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.backup.copy.BackupCopyFragment;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;
import com.mellabex.costtrack.android.view.diagram.DiagramFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;
import com.mellabex.costtrack.android.view.recordadd.location.FindMorePlacesFragment;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;
import com.phelat.navigationresult.BundleFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Shared observer and Realm transaction; {@code classId} selects which handler runs. */
public final class SwitchObserver implements Observer, Realm.Transaction {
    public final int classId;
    public final Object target;

    public SwitchObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        int classId = this.classId;
        Object target = this.target;
        // Only id 0 is treated separately here; every other id is handled as a collection to
        // empty.
        switch (classId) {
            case 0:
                RealmEntity it = (DeletedItem) target;
                // A null entity is skipped, while a null collection in the default branch fails
                // the Kotlin null check.
                if (it != null) {
                    it.deleteFromRealm();
                }
                return;
            default:
                RealmRecordCollection templates = (RealmRecordList) target;
                Intrinsics.checkNotNullParameter(templates, "$templates");
                templates.deleteAllFromRealm();
                return;
        }
    }

    @Override
    public void onChanged(Object value) {
        int classId = this.classId;
        int visibility = 0;
        Object target = this.target;
        switch (classId) {
            case 0:
                BundleFragment backupFragment = (BackupCopyFragment) target;
                UiEvent uiEvent = (UiEvent) value;
                Intrinsics.checkNotNullParameter(backupFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(uiEvent, "it");
                // Dismiss and ListRequested both navigate with a new, empty bundle, so requestCode
                // is read back as the default -1. Other event types fall through and do nothing.
                if (uiEvent instanceof UiEvent.Dismiss) {
                    Bundle bundle = new Bundle();
                    backupFragment.requestCode = bundle.getInt("fragment:requestCode", -1);
                    AndroidUtils.getNavController(backupFragment).navigate(R.id.openLocalBackupScreenAction, bundle, null);
                    return;
                } else if (uiEvent instanceof UiEvent.TypeSelected) {
                    BackupInfoType type = ((UiEvent.TypeSelected) uiEvent).type;
                    Intrinsics.checkNotNullParameter(type, "type");
                    // The selected backup type goes into the action, and -1 is passed as the
                    // request code.
                    backupFragment.navigate(new BackupInfoAction(type, null), -1);
                    return;
                } else if (uiEvent instanceof UiEvent.ListRequested) {
                    Bundle bundle = new Bundle();
                    backupFragment.requestCode = bundle.getInt("fragment:requestCode", -1);
                    AndroidUtils.getNavController(backupFragment).navigate(R.id.openBackupListScreenAction, bundle, null);
                    return;
                } else {
                    return;
                }
            case 1:
                // Each emission shows the same alert through MainActivity, with the warning title
                // and the invalid-filter-dates message.
                DiagramFragment diagramFragment = (DiagramFragment) target;
                Unit unit = (Unit) value;
                Intrinsics.checkNotNullParameter(diagramFragment, "this$0");
                MainActivity mainActivity = diagramFragment.getMainActivity();
                String title = diagramFragment.getString(R.string.warning);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.warning)");
                String message = diagramFragment.getString(R.string.filter_invalid_dates);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.filter_invalid_dates)");
                mainActivity.showAlert(title, message, null);
                return;
            case 2:
                PurchasesActivity purchasesActivity = (PurchasesActivity) target;
                List skuList = (List) value;
                Intrinsics.checkNotNullParameter(purchasesActivity, "this$0");
                // A null list is ignored. An empty list shows the no-internet warning and calls
                // setProgressState(1).
                if (skuList != null) {
                    if (skuList.isEmpty()) {
                        String warning = purchasesActivity.getString(R.string.purchases_no_internet_warning);
                        Intrinsics.checkNotNullExpressionValue(warning, "getString(R.string.purchases_no_internet_warning)");
                        purchasesActivity.showMessageDialog(warning);
                        purchasesActivity.setProgressState(1);
                        return;
                    } else if (skuList.isEmpty()) {
                        Objects.toString(skuList);
                        Objects.toString(skuList);
                        String warning = purchasesActivity.getString(R.string.purchases_no_internet_warning);
                        Intrinsics.checkNotNullExpressionValue(warning, "getString(R.string.purchases_no_internet_warning)");
                        purchasesActivity.showMessageDialog(warning);
                        purchasesActivity.setProgressState(1);
                        return;
                    } else {
                        Iterable iterable = (Iterable) skuList;
                        ArrayList matching = new ArrayList<>();
                        // Keeps the details whose sku equals fullPurchaseSku and shows the first
                        // match's price, followed by a space, on the full-purchase label. With no
                        // match, the label is left as it was.
                        for (Object element : iterable) {
                            if (Intrinsics.areEqual(((SkuDetails) element).getSku(), purchasesActivity.fullPurchaseSku)) {
                                matching.add(element);
                            }
                        }
                        SkuDetails skuDetails = (SkuDetails) CollectionsKt2.firstOrNull(matching);
                        if (skuDetails != null) {
                            View view = purchasesActivity.fullPurchaseButton;
                            if (view != null) {
                                ((TextView) view.findViewById(R.id.full_purchase_button_label)).setText(skuDetails.getPrice() + " ");
                                return;
                            }
                            // Reached when fullPurchaseButton was never set; this call throws
                            // before the null throw below is reached.
                            Intrinsics.throwUninitializedPropertyAccessException("fullPurchaseButton");
                            throw null;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                FindMorePlacesFragment placesFragment = (FindMorePlacesFragment) target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(placesFragment, "this$0");
                RecyclerView places = (RecyclerView) placesFragment.findCachedViewById(ViewIds.places);
                Intrinsics.checkNotNullExpressionValue(places, "places");
                // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the list and the
                // no-places label is shown. Example: an empty list hides places and shows
                // noPlacesFound, and three results do the reverse. The list must be non-null,
                // because isEmpty is called on it.
                places.setVisibility(!list.isEmpty() ? 0 : 8);
                TextView noPlacesFound = (TextView) placesFragment.findCachedViewById(ViewIds.noPlacesFound);
                Intrinsics.checkNotNullExpressionValue(noPlacesFound, "noPlacesFound");
                if (!list.isEmpty()) {
                    visibility = 8;
                }
                noPlacesFound.setVisibility(visibility);
                return;
            default:
                // This branch updates the config row that follows the page's items in the records
                // adapter. The adapter must already be set, or an exception is thrown.
                RecordsListFragment recordsFragment = (RecordsListFragment) target;
                RecordsDiffConfig config = (RecordsDiffConfig) value;
                Intrinsics.checkNotNullParameter(recordsFragment, "this$0");
                RecordsListAdapter recordsListAdapter = recordsFragment.recordsAdapter;
                if (recordsListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recordsAdapter");
                    throw null;
                } else if (!Intrinsics.areEqual(config, recordsListAdapter.listState.diffConfig)) {
                    RecordsPage page = recordsListAdapter.listState;
                    boolean wasAbsent = page.diffConfig == null;
                    page.diffConfig = config;
                    // Computed after the assignment, so the value is items.size() when a config is
                    // now present and items.size() - 1 when it was removed. With 5 items, a first
                    // config is inserted at 5, a changed one is updated at 5, and a removed one is
                    // removed at 5 through the +1.
                    int configPosition = page.items.size() + (page.diffConfig != null ? 1 : 0) - 1;
                    // wasAbsent means config is non-null here, because the null-to-null case
                    // returned above.
                    if (wasAbsent) {
                        recordsListAdapter.notifyItemInserted(configPosition);
                    } else if (config == null) {
                        recordsListAdapter.notifyItemRemoved(configPosition + 1);
                    } else {
                        recordsListAdapter.notifyItemChanged(configPosition);
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
