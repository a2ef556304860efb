/*
 * Starts a drag of a RecyclerView row as soon as a finger goes down on the view this listener is
 * set on, by handing the row's holder to the startDrag callback it was built with.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Touching a row's reorder handle starts dragging that row. */
public final class TouchDragListener implements View.OnTouchListener {
    public final Function1<? super RecyclerView.ViewHolder, Unit> startDrag;
    public final RecyclerView.ViewHolder holder;

    public TouchDragListener(Function1<? super RecyclerView.ViewHolder, Unit> startDrag, RecyclerView.ViewHolder holder) {
        this.startDrag = startDrag;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag.invoke(holder);
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // gets the down and later events.
        return false;
    }
}
