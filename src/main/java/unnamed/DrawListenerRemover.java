/*
 * Runnable that detaches one EmptyDrawListener from the view tree observer of a RecordViewHolder's
 * sheetLabel; the observer is fetched when run executes, not when the Runnable is built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DrawListenerRemover implements Runnable {
    public final DetailedStatsAdapter.RecordViewHolder outer;
    public final EmptyDrawListener drawListener;

    public DrawListenerRemover(DetailedStatsAdapter.RecordViewHolder recordViewHolder, EmptyDrawListener emptyDrawListener) {
        this.outer = recordViewHolder;
        this.drawListener = emptyDrawListener;
    }

    @Override
    public final void run() {
        DetailedStatsAdapter.RecordViewHolder holder = this.outer;
        // Both captured references are null-checked before sheetLabel is touched.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        EmptyDrawListener drawListener = this.drawListener;
        Intrinsics.checkNotNullParameter(drawListener, "this$1");
        holder.sheetLabel.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
