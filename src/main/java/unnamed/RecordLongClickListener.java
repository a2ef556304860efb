/*
 * Long-click listener for one list row. It passes the row holder's root view and the row's
 * RecordItem to a two-argument function and returns that function's Boolean, telling Android
 * whether the long click was consumed.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function2;

public final class RecordLongClickListener implements View.OnLongClickListener {
    public final Function2 listener;
    public final RecordsAdapter.ItemViewHolder holder;
    public final RecordItem recordDescriptor;

    public RecordLongClickListener(Function2 function2, RecordsAdapter.ItemViewHolder itemViewHolder, RecordItem recordDescriptor) {
        this.listener = function2;
        this.holder = itemViewHolder;
        this.recordDescriptor = recordDescriptor;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function2 function2 = this.listener;
        RecordsAdapter.ItemViewHolder itemViewHolder = this.holder;
        RecordItem recordDescriptor = this.recordDescriptor;
        // The result is unboxed, so a function returning null or a non-Boolean throws here.
        return (Boolean) function2.invoke(itemViewHolder.root, recordDescriptor);
    }
}
