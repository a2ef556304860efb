/*
 * When run, removes a given draw listener from the view tree of a records row's sheets label.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Once the sheets label has been measured, removes the draw listener that measured it. Android
 * does not allow removing a draw listener while draw listeners are dispatched, so it is posted.
 */
public final class WidthSetRunnable implements Runnable {
    public final RecordsAdapter.ItemViewHolder holder;
    public final ViewTreeObserver.OnDrawListener drawListener;

    public WidthSetRunnable(RecordsAdapter.ItemViewHolder holder, ViewTreeObserver.OnDrawListener drawListener) {
        this.holder = holder;
        this.drawListener = drawListener;
    }

    @Override
    public final void run() {
        // The observer is taken from the view when the runnable runs, not when it was built, so it
        // is the one the view has at that time.
        holder.sheetsInfoView.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
