/*
 * RecyclerView adapter that shows a tree of statistics items as a flat list. Each top-level item
 * fills one row, and when it is expanded its sub-items follow it directly. getItemCount and
 * getItemAt walk items the same way so that positions agree, and onBindViewHolder fills a row from
 * the item found there. Each row carries its position as a tag for the shared click listener, and
 * expanding is left to a touch listener on the row's overlay.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;
import com.mellabex.costtrack.android.view.views.BenchMark;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ItemViewHolder> {
    public final Context context;
    public final View.OnClickListener clickListener;
    /**
     * 0 hides icon and subtitle, 1 shows the category icon, and 2 shows a location icon and the
     * subtitle. Other values leave those views as a recycled holder had them.
     */
    public int displayMode;
    public ArrayList<StatisticsItem> items = new ArrayList<>();
    /**
     * Divisor for each item's bar length; zero gives every bar the minimum length.
     */
    public BigDecimal totalSum = BigDecimal.ZERO;
    public final boolean useAbbreviation;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout itemRoot;
        public final BenchMark benchmark;
        public final TextView title;
        public final TextView subtitle;
        public final AbbreviationTextView value;
        public final ImageView icon;
        public final ImageView expandIcon;
        public final View nestedPaddingStart;
        public final View toggleOverlay;

        /**
         * Child views are looked up once per holder, so each bind reuses these references.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            View rootView = itemView.findViewById(R.id.itemRoot);
            this.itemRoot = (RelativeLayout) rootView;
            View benchmarkView = itemView.findViewById(R.id.benchmark);
            this.benchmark = (BenchMark) benchmarkView;
            View titleView = itemView.findViewById(R.id.title);
            this.title = (TextView) titleView;
            View subtitleView = itemView.findViewById(R.id.subtitle);
            this.subtitle = (TextView) subtitleView;
            View valueView = itemView.findViewById(R.id.value);
            this.value = (AbbreviationTextView) valueView;
            View iconView = itemView.findViewById(R.id.icon);
            this.icon = (ImageView) iconView;
            View expandIconView = itemView.findViewById(R.id.expandIcon);
            this.expandIcon = (ImageView) expandIconView;
            View paddingView = itemView.findViewById(R.id.nestedPaddingStart);
            this.nestedPaddingStart = paddingView;
            View overlayView = itemView.findViewById(R.id.toggleOverlay);
            this.toggleOverlay = overlayView;
        }
    }

    public StatisticsAdapter(Context context, View.OnClickListener listener, boolean useAbbreviation) {
        this.context = context;
        this.clickListener = listener;
        context.getAssets();
        this.useAbbreviation = useAbbreviation;
    }

    /**
     * Counts one row for each top-level item plus the sub-items of expanded ones. Example: A is
     * expanded with two sub-items, then comes B, so positions 0 to 3 are A, A's first sub-item,
     * A's second, B. For position 3 the counter reaches 3 after A, so B matches. Only a top-level
     * item's direct sub-items are counted.
     */
    public final StatisticsItem getItemAt(int position) {
        int loopedItemsCount = 0;
        for (StatisticsItem item : this.items) {
            if (position == loopedItemsCount) {
                return item;
            }
            loopedItemsCount++;
            if (item.expanded) {
                if (position < item.subItems.size() + loopedItemsCount) {
                    return (StatisticsItem) item.subItems.get(position - loopedItemsCount);
                }
                loopedItemsCount += item.subItems.size();
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // A position at or beyond getItemCount ends here.
        throw new IllegalArgumentException(stringBuilder.append("Adapter can't find item at position ").append(position).toString());
    }

    @Override
    public final int getItemCount() {
        Iterable<StatisticsItem> allItems = this.items;
        Collection<Integer> counts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allItems, 10));
        for (StatisticsItem item : allItems) {
            // One row per item plus its sub-items when expanded, matching getItemAt; the example
            // above gives 3 + 1 = 4.
            counts.add(Integer.valueOf((item.expanded ? item.subItems.size() : 0) + 1));
        }
        return CollectionsKt.sumOfInt(counts);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        String title;
        StatisticsItem item = getItemAt(position);
        // 0.0 marks a value not yet worked out, and the result is never below 0.01. So each item's
        // ratio is computed once and kept, even if totalSum later changes.
        if (item.benchMarkValue == 0.0f) {
            StatisticsItem itemAt = getItemAt(position);
            // divide keeps the amount's scale. 30.00 / 120.00 gives 0.25, but 30 / 120 at scale 0
            // rounds to 0 and is raised to 0.01.
            item.benchMarkValue = this.totalSum.compareTo(BigDecimal.ZERO) != 0 ? Math.max(itemAt.amount.divide(this.totalSum, RoundingMode.HALF_UP).abs().floatValue(), 0.01f) : 0.01f;
        }
        holder.benchmark.setBenchMark(item.benchMarkValue, item.color);
        // The tag lets the one shared click listener tell which position was tapped.
        holder.itemRoot.setTag(Integer.valueOf(position));
        holder.itemRoot.setOnClickListener(this.clickListener);
        // An empty title shows the no-place text, and a parent with sub-items shows its title in
        // the parent-total format; any other row shows its plain title.
        if (item.title.length() == 0) {
            title = this.context.getString(R.string.record_no_place);
        } else if (!item.subItems.isEmpty()) {
            title = this.context.getString(R.string.category_parent_total, new Object[]{item.title});
        } else {
            title = item.title;
        }
        holder.title.setText(title);
        // Visibility 0 is VISIBLE and 8 is GONE. The overlay shows exactly when the expand icon
        // does, so only rows with sub-items respond to it.
        holder.expandIcon.setVisibility(!item.subItems.isEmpty() ? 0 : 8);
        holder.toggleOverlay.setVisibility(holder.expandIcon.getVisibility() == 0 ? 0 : 8);
        holder.toggleOverlay.setOnTouchListener(new StatisticsTouchListener(item, this, position));
        holder.expandIcon.setImageResource(item.expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
        holder.nestedPaddingStart.setVisibility(item.nestingLevel > 0 ? 0 : 8);
        switch (this.displayMode) {
            case 0:
                holder.icon.setVisibility(8);
                holder.subtitle.setVisibility(8);
                break;
            case 1:
                holder.icon.setVisibility(0);
                CategoryIcon categoryIcon = item.icon;
                Drawable drawable = null;
                // Both icon kinds produce a drawable. A null icon leaves none and hides the image;
                // any other kind throws NoWhenBranchMatchedException.
                if (categoryIcon instanceof CategoryIcon.CategoryIconResource) {
                    drawable = ((CategoryIcon.CategoryIconResource) categoryIcon).getDrawable(this.context);
                } else if (categoryIcon instanceof CategoryIcon.CategoryIconDrawable) {
                    drawable = ((CategoryIcon.CategoryIconDrawable) categoryIcon).getDrawable(this.context);
                } else if (categoryIcon != null) {
                    throw new NoWhenBranchMatchedException();
                }
                if (drawable != null) {
                    holder.icon.setImageDrawable(drawable);
                } else {
                    holder.icon.setVisibility(8);
                }
                holder.subtitle.setVisibility(8);
                break;
            case 2:
                holder.icon.setVisibility(0);
                holder.icon.setImageResource(R.drawable.ic_location_white);
                holder.subtitle.setVisibility(0);
                String subtitle = item.subtitle;
                // A subtitle of only whitespace counts as empty and hides the subtitle view.
                if (StringsKt.trim((CharSequence) subtitle).toString().length() == 0) {
                    holder.subtitle.setVisibility(8);
                    break;
                }
                holder.subtitle.setVisibility(0);
                holder.subtitle.setText(subtitle);
                break;
        }
        // Amounts are shown without a sign, so -25 and 25 read the same; abbreviation follows the
        // constructor flag.
        BigDecimal abs = item.amount.abs();
        holder.value.setText(abs, this.useAbbreviation);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.statictics_list_item, parent, false);
        return new ItemViewHolder(v);
    }
}
