/*
 * A RecyclerView adapter over LocalSheet items: setItems replaces the list and redraws every row,
 * onBindViewHolder fills title, currency and the activated state, and each row holder, as its own
 * click listener, passes the sheet at its current position to onSheetClick. The holders are inner
 * classes, so they read the adapter's current list at tap time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The local sheets an imported sheet can go to, one item_import_local_sheet row each (title and
 * currency); the selected one is shown activated and a tap hands the sheet to the screen.
 */
public final class ImportSheetsAdapter extends RecyclerView.Adapter<ImportSheetsAdapter.SheetViewHolder> {
    private final Function1<LocalSheet, Unit> onSheetClick;
    /**
     * Empty until setItems, so the list starts with no rows.
     */
    private List<LocalSheet> items = Collections.emptyList();

    public ImportSheetsAdapter(Function1<LocalSheet, Unit> onSheetClick) {
        this.onSheetClick = onSheetClick;
    }

    public final void setItems(List<LocalSheet> items) {
        // Kept by reference, not copied; notifyDataSetChanged rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_local_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(SheetViewHolder holder, int position) {
        LocalSheet sheet = items.get(position);
        holder.title.setText(sheet.getDisplayTitle(holder.itemView.getContext()));
        holder.currency.setText(sheet.currency);
        // Set on every bind, so a recycled row never keeps an earlier sheet's selection.
        holder.itemView.setActivated(sheet.selected);
    }

    public final class SheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView currency;

        SheetViewHolder(View view) {
            super(view);
            // the row's text views carry the data-binding slot tags
            this.title = view.findViewWithTag("binding_1");
            this.currency = view.findViewWithTag("binding_2");
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION while the row is being removed: the tap is dropped
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position is read at tap time, so a row that moved since binding still hands
                // over the right sheet.
                onSheetClick.invoke(items.get(getAdapterPosition()));
            }
        }
    }
}
