/*
 * Click listener for a records row: each click passes the stored item to the host view holder's
 * onToggleListener.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener4 implements View.OnClickListener {
    public final RecordsAdapter.CategoryViewHolder host;
    public final Object item;

    public ItemClickListener4(RecordsAdapter.CategoryViewHolder categoryViewHolder, Object obj) {
        this.host = categoryViewHolder;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        RecordsAdapter.CategoryViewHolder categoryViewHolder = this.host;
        Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
        Object obj = this.item;
        // Both checks throw if host or item is null, before the callback runs; onToggleListener
        // must also be a Function1, or the cast throws.
        Intrinsics.checkNotNullParameter(obj, "$item");
        ((Function1) categoryViewHolder.onToggleListener).invoke(obj);
    }
}
