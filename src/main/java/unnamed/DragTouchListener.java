/*
 * Bound to one ViewHolder and one drag-start callback, both set at construction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * A press on a row's reorder handle starts dragging that row.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final Function1<? super RecyclerView.ViewHolder, ?> onStartDrag;
    public final RecyclerView.ViewHolder holder;

    public DragTouchListener(Function1<? super RecyclerView.ViewHolder, ?> onStartDrag, RecyclerView.ViewHolder holder) {
        this.onStartDrag = onStartDrag;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the first finger down starts a drag; moves and the up event pass through.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onStartDrag.invoke(holder);
        }
        // Returning false leaves the touch unconsumed, so the handle view and its parents still
        // get the event.
        return false;
    }
}
