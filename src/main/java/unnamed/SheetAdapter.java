/*
 * RecyclerView adapter that lists SheetInfo entries, each a sheet name and a currency, from its
 * items list. onCreateViewHolder inflates item_sheet_info. onBindViewHolder fills both text views
 * and styles them by whether the row is selectedPosition. Each holder's click handler reports the
 * clicked row's position to itemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SheetAdapter extends RecyclerView.Adapter {
    /**
     * Only onBindViewHolder reads this, so a change shows on a row only after that row is bound
     * again; the default 0 draws the first row as selected.
     */
    public int selectedPosition;
    /**
     * Stays null until set, and clicks are dropped while it is null.
     */
    public Function1<? super Integer, Unit> itemClickListener = null;
    public final ArrayList<SheetInfo> items = new ArrayList<>();

    public final class SheetViewHolder extends RecyclerView.ViewHolder {

        public SheetViewHolder(View view) {
            super(view);
            this.itemView.setOnClickListener(clicked -> {
                // The position is read at click time, and RecyclerView.NO_POSITION, returned while
                // the row is being removed or its position is not yet known, is ignored.
                int position = getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.invoke(position);
                }
            });
        }
    }

    public static final class SheetInfo {
        public final String sheetName;
        public final String sheetCurrency;

        public SheetInfo(String sheetName, String sheetCurrency) {
            Intrinsics.checkNotNullParameter(sheetName, "sheetName");
            Intrinsics.checkNotNullParameter(sheetCurrency, "sheetCurrency");
            this.sheetName = sheetName;
            this.sheetCurrency = sheetCurrency;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SheetInfo)) {
                return false;
            }
            SheetInfo sheetInfo = (SheetInfo) obj;
            if (!Intrinsics.areEqual(this.sheetName, sheetInfo.sheetName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sheetCurrency, sheetInfo.sheetCurrency)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is 31 * name hash + currency hash, consistent with equals, which compares
            // both fields.
            return this.sheetCurrency.hashCode() + (this.sheetName.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SheetInfo(sheetName=");
            sb.append(this.sheetName);
            sb.append(", sheetCurrency=");
            return sb.append(this.sheetCurrency).append(')').toString();
        }
    }

    /**
     * The int argument is not used.
     */
    public SheetAdapter(int i) {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SheetViewHolder holder = (SheetViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SheetInfo item = this.items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");
        View view = holder.itemView;
        TextView tvSheetName = (TextView) view.findViewById(R.id.tvSheetName);
        Intrinsics.checkNotNullExpressionValue(tvSheetName, "tvSheetName");
        holder.getAdapterPosition();
        SheetAdapter sheetAdapter = SheetAdapter.this;
        // Selection is checked against the holder's current adapter position rather than i.
        // Selected text is fully opaque and bold (style 1); other rows are drawn at 0.3 alpha in
        // normal style (style 0).
        boolean z = sheetAdapter.selectedPosition == holder.getAdapterPosition();
        tvSheetName.setAlpha(z ? 1.0f : 0.3f);
        tvSheetName.setTypeface(tvSheetName.getTypeface(), z ? 1 : 0);
        TextView tvCurrency = (TextView) view.findViewById(R.id.tvCurrency);
        Intrinsics.checkNotNullExpressionValue(tvCurrency, "tvCurrency");
        holder.getAdapterPosition();
        boolean z2 = sheetAdapter.selectedPosition == holder.getAdapterPosition();
        tvCurrency.setAlpha(z2 ? 1.0f : 0.3f);
        tvCurrency.setTypeface(tvCurrency.getTypeface(), z2 ? 1 : 0);
        ((TextView) view.findViewById(R.id.tvSheetName)).setText(item.sheetName);
        ((TextView) view.findViewById(R.id.tvCurrency)).setText(item.sheetCurrency);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        SheetViewHolder sheetViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        int i2 = R.layout.item_sheet_info;
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = from.inflate(i2, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "it");
        sheetViewHolder = new SheetViewHolder(inflate);
        return sheetViewHolder;
    }
}
