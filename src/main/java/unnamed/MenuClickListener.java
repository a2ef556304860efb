/*
 * Menu item listener that runs the record holder's delete handler, if one is set.
 */
package unnamed;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final DetailedStatsAdapter.RecordViewHolder owner;

    public MenuClickListener(DetailedStatsAdapter.RecordViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        DetailedStatsAdapter.RecordViewHolder holder = owner;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ClickCallback clickCallback = holder.deleteHandler;
        if (clickCallback != null) {
            clickCallback.invoke();
        }
        // The click is always reported as consumed, even when no handler is set.
        return true;
    }
}
