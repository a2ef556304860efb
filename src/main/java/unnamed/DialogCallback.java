/*
 * Wraps a Kotlin Function0 as a MainActivity.OptionsDialogListener. The action runs on every
 * positive press. Negative, neutral and cancel have empty bodies, so they never run it.
 */
package unnamed;

import com.mellabex.costtrack.android.view.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the action when the dialog's positive button is pressed; the other outcomes do nothing. */
public final class DialogCallback implements MainActivity.OptionsDialogListener {
    public final Function0<Unit> action;

    public DialogCallback(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onPositive() {
        this.action.invoke();
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onCancel() {
    }
}
