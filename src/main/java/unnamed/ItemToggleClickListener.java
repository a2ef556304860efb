/*
 * Click listener that hands one fixed item to the holder's toggle callback, which is invoked as a
 * Function1 taking that item.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemToggleClickListener implements View.OnClickListener {

    public final RecordsAdapter.PlaceViewHolder holder;
    public final Object item;

    public ItemToggleClickListener(RecordsAdapter.PlaceViewHolder holder, Object item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RecordsAdapter.PlaceViewHolder holder = this.holder;
        // The Kotlin intrinsic check throws if holder or item is null before the callback runs.
        Intrinsics.checkNotNullParameter(holder, "this$0");

        Object item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");

        ((Function1) holder.onToggleListener).invoke(item);
    }

}
