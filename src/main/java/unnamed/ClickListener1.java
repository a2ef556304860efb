/*
 * Row tap listener of RecordsAdapter rows.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function2;

/**
 * A tap on a record row: hands the row's root view and its item to the adapter's click callback.
 */
public final class ClickListener1 implements View.OnClickListener {
    public final Function2<View, RecordItem, ?> listener;
    public final RecordsAdapter.ItemViewHolder holder;
    public final RecordItem item;

    public ClickListener1(Function2<View, RecordItem, ?> listener, RecordsAdapter.ItemViewHolder holder, RecordItem item) {
        this.listener = listener;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The callback always receives holder.root, whatever child was tapped; its result is
        // ignored.
        listener.invoke(holder.root, item);
    }
}
