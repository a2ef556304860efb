/*
 * On each draw pass, records the label's width in a field shared by all rows. It then posts a
 * PostDrawRunnable to the label and rewrites the label text from the record diff, the record, the
 * holder's amount formatter and that width.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class TextDrawListener implements ViewTreeObserver.OnDrawListener {
   public final DetailedStatsAdapter.RecordViewHolder holder;
   public final RecordDiff source;
   public final Record format;

   public TextDrawListener(DetailedStatsAdapter.RecordViewHolder holder, RecordDiff source, Record format) {
      this.holder = holder;
      this.source = source;
      this.format = format;
   }

   @Override
   public final void onDraw() {
      DetailedStatsAdapter.RecordViewHolder holder = this.holder;
      // maxTextWidth is static, so the label drawn last sets the width every row then uses.
      DetailedStatsAdapter.maxTextWidth = holder.sheetLabel.getWidth();
      PostDrawRunnable runnable = new PostDrawRunnable(holder, this);
      TextView textView = holder.sheetLabel;
      // Posting queues the runnable to run after this draw callback returns, not inside it.
      textView.post(runnable);
      AmountFormatter formatter = holder.sumFormatter;
      float width = DetailedStatsAdapter.maxTextWidth;
      textView.setText(AndroidUtils.buildCurrencyRateLabel(this.source, this.format, formatter, textView, width));
   }
}
