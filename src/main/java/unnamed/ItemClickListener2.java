/*
 * Click listener bound to one date row. It keeps the row's view holder and the item, and on each
 * click passes that item to the holder's onToggleListener.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener2 implements View.OnClickListener {
    public final RecordsAdapter.DateViewHolder viewHolder;
    public final Object item;

    public ItemClickListener2(RecordsAdapter.DateViewHolder dateViewHolder, Object obj) {
        this.viewHolder = dateViewHolder;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        RecordsAdapter.DateViewHolder dateViewHolder = this.viewHolder;
        // Fails fast with the Kotlin capture names if either bound value was null.
        Intrinsics.checkNotNullParameter(dateViewHolder, "this$0");
        Object obj = this.item;
        Intrinsics.checkNotNullParameter(obj, "$item");
        ((Function1) dateViewHolder.onToggleListener).invoke(obj);
    }
}
