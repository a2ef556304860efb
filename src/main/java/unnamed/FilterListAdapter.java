/*
 * Shows filter options in a RecyclerView with one row per checked item, laid out according to a
 * filter type that is fixed at construction. setItems, which the constructor also calls, sorts the
 * list with a comparator for every type except 4, where the given order is kept. For type 0 it
 * also finds where the main section ends so that rows can carry section headers. Binding fills the
 * title, value, subtitle, checkmark and header views of each row, then tags the row with its
 * position and hands its clicks to the one shared listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.filter.FilterFragment;

import java.util.Iterator;
import java.util.List;

public final class FilterListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final View.OnClickListener listener;
    /**
     * Selects the row layout: 4 shows a from/to pair with value text, 2 adds subtitles, and 0 is
     * the only type that computes section headers.
     */
    public final int filterType;
    /**
     * Holds the sorted list from setItems, not the caller's list, for every type except 4.
     */
    public List<FilterFragment.CheckedItem> items;
    /**
     * Position of the first item outside the main section, or -1 when no header is drawn; only
     * setItems with type 0 changes it.
     */
    public int selectedSectionIndex;

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout itemRoot;
        public final TextView title;
        public final TextView subtitle;
        public final TextView value;
        public final ImageView checkmark;
        public final FrameLayout sectionTitleLayout;
        public final TextView sectionTitle;

        /**
         * Looks up each child view once when the holder is created, so that every later bind
         * reuses these references instead of searching the row again.
         */
        public FilterViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.itemRoot);
            Intrinsics.e(findViewById, "itemView.findViewById<Re…iveLayout>(R.id.itemRoot)");
            this.itemRoot = (RelativeLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.title);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.subtitle);
            Intrinsics.e(findViewById3, "itemView.findViewById(R.id.subtitle)");
            this.subtitle = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.value);
            Intrinsics.e(findViewById4, "itemView.findViewById(R.id.value)");
            this.value = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.checkmark);
            Intrinsics.e(findViewById5, "itemView.findViewById(R.id.checkmark)");
            this.checkmark = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.sectionTitleLayout);
            Intrinsics.e(findViewById6, "itemView.findViewById(R.id.sectionTitleLayout)");
            this.sectionTitleLayout = (FrameLayout) findViewById6;
            View findViewById7 = view.findViewById(R.id.sectionTitle);
            Intrinsics.e(findViewById7, "itemView.findViewById(R.id.sectionTitle)");
            this.sectionTitle = (TextView) findViewById7;
        }
    }

    /**
     * The list stored first is replaced at once by setItems, which sorts it, computes the section
     * index and notifies observers.
     */
    public FilterListAdapter(FragmentActivity context, View.OnClickListener onClickListener, List<FilterFragment.CheckedItem> list, int filterType) {
        Intrinsics.f(onClickListener, "listener");
        this.context = context;
        this.listener = onClickListener;
        this.items = list;
        this.filterType = filterType;
        // Starts with no section header, so every type other than 0 keeps -1 for good.
        this.selectedSectionIndex = -1;
        setItems(list);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String valueText;
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        Intrinsics.f(filterViewHolder, "holder");
        FilterFragment.CheckedItem checkedItem = this.items.get(position);
        int filterType = this.filterType;
        Context context = this.context;
        TextView value = filterViewHolder.value;
        ImageView checkmark = filterViewHolder.checkmark;
        TextView title = filterViewHolder.title;
        // Type 4 rows form a range: position 0 is labelled "from" and any other position "to", and
        // the value shows the chosen title or an unselected placeholder when the title is empty.
        if (filterType == 4) {
            title.setText(position == 0 ? context.getString(R.string.filter_from) : context.getString(R.string.filter_to));
            value.setVisibility(0);
            if (checkedItem.title.length() > 0) {
                valueText = checkedItem.title;
            } else {
                valueText = context.getString(R.string.filter_time_unselected);
            }
            value.setText(valueText);
            // 4 is INVISIBLE, so the checkmark keeps its space in the layout without showing.
            checkmark.setVisibility(4);
        } else {
            // 8 is GONE: the other types drop the value view and show the title, or a no-place
            // text when it is empty, with the checkmark shown only on checked items.
            value.setVisibility(8);
            String titleText = checkedItem.title;
            if (titleText.length() <= 0) {
                titleText = context.getString(R.string.record_no_place);
            }
            title.setText(titleText);
            checkmark.setVisibility(checkedItem.checked ? 0 : 8);
        }
        TextView subtitle = filterViewHolder.subtitle;
        // A subtitle shows only for type 2 items that have a non-empty one; in every other case
        // the view is removed from the layout.
        if (filterType != 2 || checkedItem.subtitle.length() <= 0) {
            subtitle.setVisibility(8);
        } else {
            subtitle.setVisibility(0);
            subtitle.setText(checkedItem.subtitle);
        }
        int sectionIndex = this.selectedSectionIndex;
        FrameLayout sectionTitleLayout = filterViewHolder.sectionTitleLayout;
        // -1 means no header on any row; this covers types other than 0, an empty list, and a type
        // 0 list whose items are all in the main section.
        if (sectionIndex == -1) {
            sectionTitleLayout.setVisibility(8);
        } else {
            TextView sectionTitle = filterViewHolder.sectionTitle;
            // Row 0 gets the main header only when the index is above 0, and the row at the index
            // gets the hidden header; for example, main, main, hidden gives index 2, so row 0
            // shows main, row 2 shows hidden and row 1 shows none, while index 0 gives row 0 the
            // hidden header.
            if (position != 0 || position >= sectionIndex) {
                if (position != sectionIndex) {
                    sectionTitleLayout.setVisibility(8);
                } else {
                    sectionTitleLayout.setVisibility(0);
                    sectionTitle.setText(context.getString(R.string.filter_hidden_sheets));
                }
            } else {
                sectionTitleLayout.setVisibility(0);
                sectionTitle.setText(context.getString(R.string.filter_main_sheets));
            }
        }
        View view = filterViewHolder.itemRoot;
        // Rows are recycled, so the tag and the listener are set again on each bind; the tag lets
        // the shared listener get the position from the clicked view.
        view.setTag(Integer.valueOf(position));
        view.setOnClickListener(this.listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.f(parent, "parent");
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_item, parent, false);
        Intrinsics.e(inflate, "");
        return new FilterViewHolder(inflate);
    }

    /**
     * Replaces the list and refreshes the whole view. Type 4 keeps the given order because binding
     * labels rows by position; every other type gets a sorted copy.
     */
    public final void setItems(List<FilterFragment.CheckedItem> list) {
        List<FilterFragment.CheckedItem> sortedItems;
        int filterType = this.filterType;
        if (filterType != 4) {
            sortedItems = CollectionsKt2.toList(CollectionsKt2.sortedWith(list, new CheckedItemComparator<>()));
        } else {
            sortedItems = list;
        }
        this.items = sortedItems;
        // For type 0, counts the leading main-section items: main, main, hidden gives 2, while a
        // list that is all main, or empty, runs out and gives -1.
        if (filterType == 0) {
            // Index of the first item outside the main section, or -1 if there is none.
            Iterator<FilterFragment.CheckedItem> it = sortedItems.iterator();
            int index = 0;
            while (true) {
                if (it.hasNext()) {
                    if (it.next().mainSection) {
                        index++;
                    } else {
                        break;
                    }
                } else {
                    index = -1;
                    break;
                }
            }
            this.selectedSectionIndex = index;
        }
        // A full refresh, since both the items and the header position may have changed.
        notifyDataSetChanged();
    }
}
