/*
 * Handles OK on the purchase-successful dialog by dismissing the dialog, then either finishing
 * PurchasesActivity or refreshing its subscriptions link, as pending decides.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;

/**
 * OK on "purchase successful": closes the purchases screen, unless a hint about cancelling the
 * earlier subscription is still due (pending), which keeps the screen and its subscriptions link.
 */
public final class PurchaseSuccessListener implements DialogInterface.OnClickListener {
    public final boolean pending;
    public final PurchasesActivity activity;

    public PurchaseSuccessListener(boolean pending, PurchasesActivity activity) {
        this.pending = pending;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dismissed before either branch runs, so the dialog is gone whether the screen closes or
        // stays.
        dialogInterface.dismiss();
        if (!pending) {
            activity.finish();
        } else {
            activity.updateSubscriptionLinkVisibility();
        }
    }
}
