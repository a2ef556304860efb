/*
 * Touch handler of one statistics row that toggles the expansion of the row at a fixed adapter
 * position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * The position is fixed when the listener is made, so it must be rebuilt whenever rows move.
 */
public final class StatisticsTouchListener implements View.OnTouchListener {
    public final StatisticsItem item;
    public final StatisticsAdapter adapter;
    public final int position;

    public StatisticsTouchListener(StatisticsItem item, StatisticsAdapter adapter, int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        StatisticsItem item = this.item;
        // These checks throw at once if the captured item or adapter is null.
        Intrinsics.checkNotNullParameter(item, "$item");
        StatisticsAdapter statisticsAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(statisticsAdapter, "this$0");
        // Only a press on an item with children is consumed. It flips that item's expansion and
        // redraws the whole list.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !item.subItems.isEmpty()) {
            // The row that gets flipped is the adapter's row at position, while the captured item
            // only decides whether to act.
            StatisticsItem item2 = statisticsAdapter.getItemAt(position);
            item2.expanded = !item2.expanded;
            statisticsAdapter.notifyDataSetChanged();
            return true;
        }

        // Any other action, or a row without children, returns false so the view can handle the
        // touch itself.
        return false;
    }
}
