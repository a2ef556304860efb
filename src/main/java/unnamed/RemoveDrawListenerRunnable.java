/*
 * Runnable that detaches a stored on-draw listener from the view tree observer of a list item
 * holder's sheets info view.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class RemoveDrawListenerRunnable implements Runnable {
    public final SheetsInfoAdapter.ItemViewHolder holder;
    public final SheetsInfoAdapter.ItemViewHolder.DrawListenerHolder drawListener;

    public RemoveDrawListenerRunnable(SheetsInfoAdapter.ItemViewHolder holder, SheetsInfoAdapter.ItemViewHolder.DrawListenerHolder drawListener) {
        this.holder = holder;
        this.drawListener = drawListener;
    }

    @Override
    public final void run() {
        SheetsInfoAdapter.ItemViewHolder itemViewHolder = this.holder;
        ViewTreeObserver.OnDrawListener drawListenerHolder = this.drawListener;
        // DrawListenerHolder is accepted here as an OnDrawListener, so it must implement that
        // interface.
        itemViewHolder.sheetsInfoView.getViewTreeObserver().removeOnDrawListener(drawListenerHolder);
    }
}
