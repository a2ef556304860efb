/*
 * Runnable that detaches a TextDrawListener from a statistics row's sheet label when it runs.
 */
package unnamed;

/**
 * Removes the TextDrawListener from the row's sheet label once the width is known; posted because
 * a draw listener cannot be removed while draw listeners are dispatched.
 */
public final class PostDrawRunnable implements Runnable {
    public final DetailedStatsAdapter.RecordViewHolder holder;
    public final TextDrawListener drawListener;

    public PostDrawRunnable(DetailedStatsAdapter.RecordViewHolder holder, TextDrawListener drawListener) {
        this.holder = holder;
        this.drawListener = drawListener;
    }

    @Override
    public final void run() {
        // Acts on the label's current ViewTreeObserver. holder and drawListener must be the pair
        // the listener was registered with, or nothing is removed.
        holder.sheetLabel.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
