/*
 * Options dialog listener that invokes action only on the positive choice; cancel, negative and
 * neutral leave it untouched.
 */
package unnamed;

import com.mellabex.costtrack.android.view.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityListener
implements MainActivity.OptionsDialogListener {

    public final Function0<Unit> action;

    public MainActivityListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPositive() {
        this.action.invoke();
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onNeutral() {
    }
}
