/*
 * Boolean observer whose reaction depends on kind, which is fixed at construction. Kind 0
 * refreshes MainActivity settings, and 1 shows a billing-unavailable dialog in PurchasesActivity.
 * Any other kind updates the SettingsFragment progress bar and sets or clears window flag 16
 * according to the value. target must be the type that matches kind, since each branch casts it
 * unchecked.
 */
package unnamed;

import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;
import com.mellabex.costtrack.android.view.settings.SettingsFragment;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object objectValue) {
        switch (kind) {
            case 0:
                MainActivity mainOwner = (MainActivity) target;
                // The Boolean itself is ignored; any emission, true or false, triggers
                // refreshSettings.
                Boolean value = (Boolean) objectValue;
                int requestNone = MainActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(mainOwner, "this$0");
                mainOwner.refreshSettings();
                return;
            case 1:
                PurchasesActivity purchasesActivity = (PurchasesActivity) target;
                Boolean restored = (Boolean) objectValue;
                int defaultMode = PurchasesActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(purchasesActivity, "this$0");
                // Only a true value acts; null or false does nothing.
                if (restored != null && restored.booleanValue()) {
                    // blurEnabled acts as a shown-once marker: the first true shows the dialog and
                    // sets it. Later true values show nothing while it stays true.
                    if (!purchasesActivity.blurEnabled) {
                        String string = purchasesActivity.getString(R.string.billing_unavailable_error);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.billing_unavailable_error)");
                        purchasesActivity.showMessageDialog(string);
                        purchasesActivity.blurEnabled = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                SettingsFragment fragment = (SettingsFragment) target;
                Boolean isLocked = (Boolean) objectValue;
                int zero = SettingsFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // The whole branch is skipped unless the fragment is attached to a MainActivity; a
                // null activity is skipped too.
                if (!(activity instanceof MainActivity)) {
                    activity = null;
                }
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity != null) {
                    ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    // A null isLocked throws here rather than being treated as false.
                    Intrinsics.checkNotNullExpressionValue(isLocked, "isLocked");
                    // Locked gives visibility 0 and unlocked gives 8, so the progress bar follows
                    // the value on every emission.
                    progressBar.setVisibility(isLocked.booleanValue() ? 0 : 8);
                    if (isLocked.booleanValue()) {
                        FragmentActivity activity2 = fragment.getActivity();
                        if (activity2 != null) {
                            Window window = activity2.getWindow();
                            if (window != null) {
                                // Flag bit 16 is set only while locked and is cleared on the next
                                // false. getActivity is checked again on each branch because the
                                // fragment may be detached.
                                window.setFlags(16, 16);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    FragmentActivity activity3 = fragment.getActivity();
                    if (activity3 != null) {
                        Window window2 = activity3.getWindow();
                        if (window2 != null) {
                            window2.clearFlags(16);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
