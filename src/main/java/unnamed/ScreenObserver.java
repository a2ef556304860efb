/*
 * One LiveData observer class serving several screens, with kind choosing the branch: 0 refreshes
 * the main activity's settings, 1 handles a purchase result code, 3 opens the sheet order spinner,
 * and every other value, 2 included, syncs a SheetOrderController. The observed value is only used
 * in the purchase branch.
 */
package unnamed;

import android.util.Log;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Observer;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;
import com.mellabex.costtrack.android.view.settings.SettingsFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenObserver implements Observer {
    public final int kind;
    public final Object target;

    public ScreenObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only set in the purchase branch, where it tells the success dialog's button listener to
        // follow up with a cancellation dialog.
        boolean pending = false;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The Boolean itself is ignored; any change triggers a refresh.
                activity.refreshSettings();
                return;
            }
            case 1: {
                PurchasesActivity activity = (PurchasesActivity) target;
                Number number = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null result code does nothing, not even the progress update.
                if (number != null) {
                    int intValue = number.intValue();
                    // Code 0 shows the success dialog, code 1 shows nothing, and any other code
                    // shows the failure dialog and logs it; for example 3 logs "Error purchasing:
                    // 3".
                    if (intValue != 0) {
                        if (intValue != 1) {
                            String string = activity.getString(R.string.purchase_unsuccessful);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchase_unsuccessful)");
                            activity.showMessageDialog(string);
                            String message = "Error purchasing: " + intValue;
                            Log.e("PurchasesActivity", message);
                        }
                    } else {
                        SettingsPrefs preferences = activity.getVm();
                        if (preferences.isCancellationDialogNeeded()) {
                            if (!preferences.isShowCancellationDialogNeverAgain()) {
                                // pending is true only when a cancellation dialog is needed and
                                // the user has not chosen never to see it again.
                                pending = true;
                            }
                        }
                        // The dialog is built on a DayNightDialog-themed context.
                        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.DayNightDialog);
                        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
                        String string = activity.getString(R.string.purchase_successful);
                        builder.setMessage(string);
                        builder.setPositiveButton(R.string.ok, new PurchaseSuccessListener(pending, activity));
                        builder.show();
                    }
                    // Runs after every non-null code, including 1.
                    activity.setProgressState(1);
                }
                return;
            }
            case 3: {
                SettingsFragment fragment = (SettingsFragment) target;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((Spinner) fragment.requireView().findViewById(R.id.spinnerSheetOrder)).performClick();
                return;
            }
            default: {
                SheetOrderController client = (SheetOrderController) target;
                Long value = (Long) obj;
                Intrinsics.checkNotNullParameter(client, "this$0");
                // The Long value is ignored; every change triggers sync(false).
                client.sync(false);
                return;
            }
        }
    }
}
