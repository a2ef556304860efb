/*
 * Shows currencies as list rows with an optional letter header, a code, a full name and a
 * checkmark on the selected code. Rows come from the superclass's items list. onCreateViewHolder
 * inflates currency_list_item and CurrencyViewHolder looks its views up once; onBindViewHolder
 * then fills them for each position. Headers depend on sectionPositions, a letter-to-position map
 * set from outside; while it is null no row shows a header. Clicks go from the holder to the
 * CurrencyClickListener with the row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class CurrencyListAdapter extends SectionedListAdapter {
    /**
     * Maps the first letter of a full title to the one position whose row shows that letter's
     * header; it is public and may be null.
     */
    public HashMap<String, Integer> sectionPositions;
    public final Context context;
    public final OrderedRealmCollection<CurrencyEntity> currencies;
    /**
     * Currency code compared with each row's code to decide which row gets the checkmark.
     */
    public final String selectedCurrency;
    public final CurrencyClickListener clickListener;

    public CurrencyListAdapter(FragmentActivity context, RealmResults<CurrencyEntity> currencies,
            CurrencyClickListener itemClickListener, String selectedCurrency) {
        super(currencies);
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(selectedCurrency, "selectedCurrency");
        this.context = context;
        this.currencies = currencies;
        this.selectedCurrency = selectedCurrency;
        this.clickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as zero rows.
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CurrencyViewHolder holder = (CurrencyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean hasItems = hasItems();
        Integer sectionPosition = null;
        // With no items the currency is null and the check on the next line throws, so binding
        // needs a non-empty list.
        CurrencyEntity currency = (CurrencyEntity) (hasItems ? this.items.get(i) : null);
        Intrinsics.checkNotNull(currency);
        String selectedCode = currency.getCode();
        TextView subtitleTextView = holder.subtitleTextView;
        subtitleTextView.setText(selectedCode);
        String currencyName = currency.getFullTitle();
        holder.titleTextView.setText(currencyName);
        // The header letter is the first character of the full title, so an empty title throws
        // here; for "Euro" the section is "E".
        String section = currency.getFullTitle().substring(0, 1);
        Intrinsics.checkNotNullExpressionValue(section, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        HashMap<String, Integer> positions = this.sectionPositions;
        if (positions != null) {
            // E.g. if the map holds "E" to 4, row 4 titled "Euro" shows header "E" and hides its
            // divider, while row 5 with another E title shows only the divider.
            sectionPosition = positions.get(section);
        }
        View divider = holder.divider;
        View sectionLayout = holder.sectionLayout;
        // the section header is shown only on the first item of its letter
        if (sectionPosition == null || sectionPosition.intValue() != i) {
            sectionLayout.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionTitle.setText(section);
            divider.setVisibility(View.GONE);
        }
        // areEqual compares null-safely, so a null code simply leaves the row unselected.
        boolean isSelected = Intrinsics.areEqual(currency.getCode(), selectedCurrency);
        Context context = this.context;
        ImageView checkmark = holder.checkmark;
        if (isSelected) {
            checkmark.setVisibility(View.VISIBLE);
            subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        } else {
            // INVISIBLE rather than GONE keeps the checkmark's space in the layout on rows that
            // are not selected.
            checkmark.setVisibility(View.INVISIBLE);
            subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.currencyCodeColor));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_list_item, parent,
                false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new CurrencyViewHolder(v);
    }

    /**
     * Receives the adapter position and the clicked view of a row.
     */
    public interface CurrencyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Holds one row's views, each looked up once by id when the row is created, and takes clicks
     * on the whole row.
     */
    public final class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleTextView;
        public final TextView subtitleTextView;
        public final ImageView checkmark;
        public final FrameLayout sectionLayout;
        public final TextView sectionTitle;
        public final View divider;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            View title = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.id.title)");
            titleTextView = (TextView) title;
            View shortTitle = itemView.findViewById(R.id.tVShortTitle);
            Intrinsics.checkNotNullExpressionValue(shortTitle, "itemView.findViewById(R.id.tVShortTitle)");
            subtitleTextView = (TextView) shortTitle;
            View check = itemView.findViewById(R.id.checkmark);
            Intrinsics.checkNotNullExpressionValue(check, "itemView.findViewById(R.id.checkmark)");
            checkmark = (ImageView) check;
            View sectionTitleLayout = itemView.findViewById(R.id.sectionTitleLayout);
            Intrinsics.checkNotNullExpressionValue(sectionTitleLayout, "itemView.findViewById(R.id.sectionTitleLayout)");
            sectionLayout = (FrameLayout) sectionTitleLayout;
            View sectionTitleView = itemView.findViewById(R.id.sectionTitle);
            Intrinsics.checkNotNullExpressionValue(sectionTitleView, "itemView.findViewById(R.id.sectionTitle)");
            sectionTitle = (TextView) sectionTitleView;
            View dividerView = itemView.findViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(dividerView, "itemView.findViewById(R.id.divider)");
            divider = dividerView;
            // The holder handles the click itself, so it reads the adapter position at click time
            // rather than the position the row was bound with.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position can be RecyclerView.NO_POSITION (-1) if the row is clicked while it is
            // being removed; such a click is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                CurrencyListAdapter.this.clickListener.onItemClick(position, view);
            }
        }
    }
}
