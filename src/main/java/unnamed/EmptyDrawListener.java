/*
 * Overwrites the static DetailedStatsAdapter.maxTextWidth with the holder's sheetLabel width on
 * every draw of that row. Because all rows share one static value, it always holds the width from
 * the last row drawn.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Takes the width of a record row's sheet label once it is drawn, so that later rows can fit the
 * exchange-rate text to it.
 */
public final class EmptyDrawListener implements ViewTreeObserver.OnDrawListener {
    public final DetailedStatsAdapter.RecordViewHolder holder;

    public EmptyDrawListener(DetailedStatsAdapter.RecordViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDraw() {
        DetailedStatsAdapter.maxTextWidth = holder.sheetLabel.getWidth();
    }
}
