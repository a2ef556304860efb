/*
 * Shows StatisticsItem entries in a RecyclerView, one row each with title, amount, percentage,
 * icon and colour swatch. onCreateViewHolder inflates item_diagram into an ItemViewHolder, and
 * onBindViewHolder hands that holder the item at its position. hideCurrency and recordType are
 * adapter-wide state read during every bind, so a change only shows on rows bound afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DiagramAdapter extends RecyclerView.Adapter {

    /**
     * May be null, since the no-argument constructor passes null.
     */
    public final Function1<? super StatisticsItem, Unit> listener;

    /**
     * Raw list whose elements are cast to StatisticsItem when bound; getItemCount is its size, so
     * callers fill it and then notify the adapter.
     */
    public final ArrayList items;

    public boolean hideCurrency;

    /**
     * 1 paints amounts in expenseColor, and any other value uses incomeColor.
     */
    public int recordType;

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final SheetItemClickListener clickListener;

        public ItemViewHolder(View view) {
            super(view);
            // One click listener per holder, built with both the adapter and this holder and
            // reused on every rebind.
            this.clickListener = new SheetItemClickListener(DiagramAdapter.this, this);
        }

        public final void bind(StatisticsItem statisticsItem) {
            Intrinsics.checkNotNullParameter(statisticsItem, "item");
            View view = ItemViewHolder.this.itemView;
            ((RelativeLayout) view.findViewById(R.id.itemRoot)).setOnClickListener(clickListener);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            String title = statisticsItem.title;
            // A blank title, including one of whitespace only, shows the item_not_set string
            // instead.
            titleView.setText(StringsKt.isBlank(title) ? view.getContext().getString(R.string.item_not_set) : title);
            int valueId = R.id.value;
            ((AbbreviationTextView) view.findViewById(valueId)).setText(statisticsItem.amount, hideCurrency);
            TextView itemValue = (AbbreviationTextView) view.findViewById(valueId);
            int color = recordType == 1 ? R.color.expenseColor : R.color.incomeColor;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            itemValue.setTextColor(ContextCompat.getColor(context, color));

            // percentage is treated as a fraction: 0.256 gives round(25.6) = 26 and "26%", while
            // 0.004 rounds to 0 and shows "<1%"; zero and negatives also show "<1%".
            int percent = Math.round(statisticsItem.percentage * 100);
            ((TextView) view.findViewById(R.id.percent)).setText(percent < 1 ? "<1%" : TextUtils.concat(String.valueOf(percent), "%"));
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            CategoryIcon icon = statisticsItem.icon;
            Drawable drawable;
            // A null icon clears the image, so a recycled row keeps no old icon.
            if (icon != null) {
                Context iconContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(iconContext, "view.context");
                drawable = icon.getDrawable(iconContext);
            } else {
                drawable = null;
            }
            iconView.setImageDrawable(drawable);
            ImageView colorView = (ImageView) view.findViewById(R.id.color_view);
            // color is a colour resource id, resolved through the row's context.
            int intValue = statisticsItem.color;
            Context colorContext = view.getContext();
            int color2 = ContextCompat.getColor(colorContext, intValue);
            colorView.setBackgroundColor(color2);
        }
    }

    public DiagramAdapter(Function1<? super StatisticsItem, Unit> actionCallback) {
        this.listener = actionCallback;
        this.items = new ArrayList();
        // Rows start in expense colour until recordType is changed.
        this.recordType = 1;
    }

    public DiagramAdapter() {
        this(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view2 = LayoutInflater.from((Context)viewGroup.getContext()).inflate(R.layout.item_diagram, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view2, "from(parent.context).inf\u2026m_diagram, parent, false)");
        return new ItemViewHolder(view2);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        Intrinsics.checkNotNullParameter(holder, "categoryItemViewHolder");
        ((ItemViewHolder)holder).bind((StatisticsItem)this.items.get(n));
    }

}
