/*
 * Kotlin one-argument function that takes a RecyclerView view holder and starts a manual drag on
 * it through the wrapped ItemTouchHelper, returning Unit.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemTouchClearAction extends Lambda implements Function1 {
    public final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;

    public ItemTouchClearAction(androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper) {
        // 1 is the arity of this function.
        super(1);
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) obj;
        // A null view holder throws here before any drag starts.
        Intrinsics.checkNotNullParameter(vh, "vh");
        this.itemTouchHelper.startDrag(vh);
        return Unit.INSTANCE;
    }
}
