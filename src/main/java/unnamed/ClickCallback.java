/*
 * Binds one record to an action so it can be handed out as a no-argument callback or a click
 * listener.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs a row's action on the row's record: the detailed statistics list hands it to the record's
 * context menu for "delete" and to the row itself for opening the record.
 */
public final class ClickCallback implements Function0<Unit>, View.OnClickListener {
    public final Function1<Record, Unit> action;
    public final Record record;

    public ClickCallback(Function1<Record, Unit> action, Record record) {
        this.action = action;
        this.record = record;
    }

    @Override
    public final Unit invoke() {
        // The record fixed at construction is passed every time.
        action.invoke(record);
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        // A click and a direct invoke run the same action.
        invoke();
    }
}
