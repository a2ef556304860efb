package unnamed;

import android.util.Log;
import android.widget.Spinner;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Observer;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;
import com.mellabex.costtrack.android.view.recordadd.location.LocationExistFragment;
import com.mellabex.costtrack.android.view.settings.SettingsFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * One observer class serving several screens; kind selects the target type and the cast of the
 * observed value.
 */
public final class ScreenObserver implements Observer {
    public final int kind;
    public final Object target;

    public ScreenObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean pending = false;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshUi();
                return;
            }
            case 1: {
                PurchasesActivity activity = (PurchasesActivity) target;
                Number number = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null result is ignored; 0 means success, 1 is left silent, any other code
                // shows and logs a failure.
                if (number != null) {
                    int intValue = number.intValue();
                    if (intValue != 0) {
                        if (intValue != 1) {
                            String string = activity.getString(R.string.purchase_unsuccessful);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchase_unsuccessful)");
                            activity.showMessage(string);
                            String message = "Error purchasing: " + intValue;
                            Log.e(activity.tag, message);
                        }
                    } else {
                        AppPreferences preferences = activity.getPreferences();
                        KProperty<Object>[] properties = AppPreferences.delegatedProperties;
                        KProperty<Object> pendingProperty = properties[67];
                        // Pending is true only when the first flag is set and the second is not;
                        // it is passed to the dialog's OK handler.
                        if ((Boolean) preferences.pendingFlag.getValue(pendingProperty)) {
                            AppPreferences preferences2 = activity.getPreferences();
                            KProperty<Object> handledProperty = properties[68];
                            if (!(Boolean) preferences2.handledFlag.getValue(handledProperty)) {
                                pending = true;
                            }
                        }
                        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.DayNightDialog);
                        androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(themedContext);
                        String string = activity.getString(R.string.purchase_successful);
                        builder.a.g = string;
                        builder.d(R.string.ok, new PurchaseSuccessListener(pending, activity));
                        builder.f();
                    }
                    // Purchase state is reset to 1 after any non-null result, including failures.
                    activity.setPurchaseState(1);
                }
                return;
            }
            case 2: {
                LocationExistFragment fragment = (LocationExistFragment) target;
                Long placeId = (Long) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(placeId, "it");
                // Stores the place id before showing it.
                fragment.showPlace(fragment.placeId = placeId);
                return;
            }
            case 3: {
                SettingsFragment fragment = (SettingsFragment) target;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((Spinner) fragment.findCachedViewById(R.id.spinnerSheetOrder)).performClick();
                return;
            }
            default: {
                // Any value from this source triggers a non-forced sync; the value itself is
                // unused.
                SheetOrderController client = (SheetOrderController) target;
                Long value = (Long) obj;
                Intrinsics.checkNotNullParameter(client, "this$0");
                client.sync(false);
                return;
            }
        }
    }
}
