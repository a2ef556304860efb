/*
 * Shows the importable fields in a RecyclerView list under a single header row and forwards taps
 * on a field to a selection handler. Adapter position 0 is always the header, and positions 1 to n
 * show the list's items 0 to n−1, so every position-to-item lookup subtracts one. Items are diffed
 * by plain equality, and view type 0 means header while 1 means field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;
import com.mellabex.costtrack.android.view.csvimport.step1.FieldSelectionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableFieldAdapter extends ListAdapter<ImportField, RecyclerView.ViewHolder> {
    public final Function1<ImportField, Unit> interaction;

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            ImportField importField = (ImportField) obj;
            ImportField importField2 = (ImportField) obj2;
            return Intrinsics.areEqual(importField, importField2);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            ImportField importField = (ImportField) obj;
            ImportField importField2 = (ImportField) obj2;
            return Intrinsics.areEqual(importField, importField2);
        }
    }

    public final class FieldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Initialized from the inflated item view before the constructor body runs. The binding
         * may be null, which onBindViewHolder checks.
         */
        public final ImportFieldBinding binding = ((ImportFieldBinding) DataBindingUtil.bind(this.itemView));
        public final Function1<ImportField, Unit> interaction;

        public FieldViewHolder(View view, Function1<? super ImportField, Unit> interaction) {
            super(view);
            Intrinsics.checkNotNullParameter(interaction, "interaction");
            this.interaction = (Function1<ImportField, Unit>) interaction;
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Skips taps that arrive while the holder has no adapter position (-1), for example
            // during removal.
            if (getAdapterPosition() != -1) {
                // Subtracts one for the header, so a tap on position 3 selects item 2.
                int adapterPosition = getAdapterPosition() - 1;
                Function1<ImportField, Unit> callback = this.interaction;
                ImportField field = SelectableFieldAdapter.this.getItem(adapterPosition);
                Intrinsics.checkNotNullExpressionValue(field, "getItem(adapterPosition - 1)");
                callback.invoke(field);
            }
        }
    }

    public SelectableFieldAdapter(FieldSelectionHandler handler) {
        super(new DiffCallback());
        this.interaction = handler;
    }

    // one extra row for the header
    @Override
    public final int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Position 0 is the header type, and every other position is a field.
        return i == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The header holder needs no binding, so only field rows are bound. With 3 fields the
        // count is 4, and position 2 binds item 1.
        if (holder instanceof FieldViewHolder) {
            FieldViewHolder fieldViewHolder = (FieldViewHolder) holder;
            ImportFieldBinding importFieldBinding = fieldViewHolder.binding;
            if (importFieldBinding != null) {
                importFieldBinding.bindImportField(getItem(i - 1));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 inflates a field row wired to the handler. Any other type, which can only be 0
        // here, inflates the header with its three text resources.
        if (i == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_import_field, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new FieldViewHolder(inflate, this.interaction);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_import_field, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "view");
        return new HeaderViewHolder(inflate2, R.string.csv_select_column_description, R.string.csv_select_column_costtrack_label, R.string.csv_select_column_csv_label);
    }
}
