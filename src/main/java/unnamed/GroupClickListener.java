/*
 * Forwards a click on a sheet group's view to the adapter's onGroupClick callback, passing the
 * group bound when the listener was created.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements View.OnClickListener {
    public final SheetGroupAdapter adapter;
    public final SheetGroup group;

    public GroupClickListener(SheetGroupAdapter sheetGroupAdapter, SheetGroup sheetGroup) {
        this.adapter = sheetGroupAdapter;
        this.group = sheetGroup;
    }

    @Override
    public final void onClick(View view) {
        SheetGroupAdapter sheetGroupAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(sheetGroupAdapter, "this$0");
        SheetGroup sheetGroup = this.group;
        Intrinsics.checkNotNullParameter(sheetGroup, "$group");
        // onGroupClick is read at click time, so a callback set or cleared on the adapter later is
        // the one used, and a null callback makes the click do nothing.
        Function1 actionCallback = sheetGroupAdapter.onGroupClick;
        if (actionCallback != null)
            actionCallback.invoke(sheetGroup);
    }
}
