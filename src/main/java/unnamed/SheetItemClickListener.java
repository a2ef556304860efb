/*
 * Row click listener that forwards the clicked item of a DiagramAdapter to the adapter's optional
 * listener function.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SheetItemClickListener implements View.OnClickListener {
    public final DiagramAdapter outer;
    public final DiagramAdapter.ItemViewHolder viewHolder;

    public SheetItemClickListener(DiagramAdapter outer, DiagramAdapter.ItemViewHolder viewHolder) {
        this.outer = outer;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        DiagramAdapter adapter = this.outer;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        RecyclerView.ViewHolder holder = this.viewHolder;
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Function1 listener = adapter.listener;
        // getAdapterPosition returns NO_POSITION while the holder has no current position, such as
        // during a pending layout or after removal; such clicks are dropped, as are clicks when no
        // listener is set.
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.invoke(adapter.items.get(position));
        }
    }
}
