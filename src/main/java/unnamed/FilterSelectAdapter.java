/*
 * Binds FilterFragment.CheckedItem rows for the filter chooser. Each row's itemRoot carries its
 * position as its tag and shares one clickListener, so that listener finds the item by reading the
 * tag. Type 0 adds group headers between sheets, and type 4 shows from/to rows with a value
 * instead of a check mark. Every other type shows a title, an optional subtitle and a check mark.
 * updateItems swaps the list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.filter.FilterFragment;

import java.util.List;

/**
 * Rows of the filter's choice screen: sheets (under "in the total" and "left out" headers),
 * categories, places and record types with a check mark when chosen; for the interval (filter
 * type 4) the two rows "from" and "to" with their date. A row's tag is its position, for the
 * click listener.
 */
public final class FilterSelectAdapter extends RecyclerView.Adapter<FilterSelectAdapter.ItemViewHolder> {
    public final Context context;
    public final View.OnClickListener clickListener;
    /**
     * Not final because updateItems replaces it; getItemCount and binding always read the current
     * list.
     */
    public List<FilterFragment.CheckedItem> items;
    public final int filterType;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public FilterSelectAdapter(Context context, View.OnClickListener clickListener,
                               List<FilterFragment.CheckedItem> items, int filterType) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
        this.filterType = filterType;
    }

    public final void updateItems(List<FilterFragment.CheckedItem> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every row, so each tag matches its position in the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        FilterFragment.CheckedItem item = items.get(position);
        View view = holder.itemView;
        View root = view.findViewById(R.id.itemRoot);
        // The tag is set on every bind because a recycled view keeps the tag of the position it
        // showed before.
        root.setTag(position);
        root.setOnClickListener(clickListener);
        TextView title = view.findViewById(R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        TextView value = view.findViewById(R.id.value);
        // A sheet header shows above the first sheet of each group.
        boolean header = filterType == 0
                && (position == 0 || items.get(position - 1).getMainSection() != item.getMainSection());
        // Example: the sections main, main, hidden give headers at positions 0 and 2 only. The
        // header text below is set for every row but appears only where header is true.
        view.findViewById(R.id.sectionTitleLayout).setVisibility(header ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.sectionTitle)).setText(
                item.getMainSection() ? R.string.filter_main_sheets : R.string.filter_hidden_sheets);
        if (filterType == 4) {
            // Counts on the interval list holding the from item at position 0 and the to item at
            // position 1.
            title.setText(position == 0 ? R.string.filter_from : R.string.filter_to);
            // An empty title means that no date has been chosen for that bound yet.
            value.setText(item.getTitle().isEmpty() ? context.getString(R.string.filter_time_unselected) : item.getTitle());
            value.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.GONE);
            view.findViewById(R.id.checkmark).setVisibility(View.GONE);
        } else {
            title.setText(item.getTitle());
            subtitle.setText(item.getSubtitle());
            subtitle.setVisibility(item.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
            value.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the check mark's space, so titles stay aligned whether
            // or not a row is checked.
            view.findViewById(R.id.checkmark).setVisibility(item.getChecked() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
