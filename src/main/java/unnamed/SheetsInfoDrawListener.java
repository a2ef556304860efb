/*
 * Draw listener attached to a row's transfer label. On its first draw it records the measured
 * width, schedules its own removal and sets the label text built from the diff, the record and the
 * adapter's formatter.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Builds a search row's transfer label (the other sheet and the rate) once the label has been
 * measured: the width is kept in the holder for later binds, and the listener removes itself after
 * the draw pass.
 */
public final class SheetsInfoDrawListener implements ViewTreeObserver.OnDrawListener {
    public final RecordListAdapter.RecordViewHolder holder;
    public final RecordDiff diff;
    public final Record entry;
    public final RecordListAdapter adapter;

    public SheetsInfoDrawListener(RecordListAdapter.RecordViewHolder holder, RecordDiff diff, Record entry,
                                  RecordListAdapter adapter) {
        this.holder = holder;
        this.diff = diff;
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public final void onDraw() {
        final TextView label = holder.sheetsInfo;
        // Read here because the label has been laid out by the time a draw happens.
        holder.textWidth = label.getWidth();
        // a draw listener cannot be removed while the listeners are dispatched
        label.post(() -> label.getViewTreeObserver().removeOnDrawListener(this));
        // The width passed is the one just measured, so the label is fitted to its actual size.
        label.setText(AndroidUtils.buildCurrencyRateLabel(diff, entry, adapter.amountFormatter, label, holder.textWidth));
    }
}
