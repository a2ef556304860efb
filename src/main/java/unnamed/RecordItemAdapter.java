/*
 * List adapter that shows import columns, one inflated row each, and diffs updates by column index
 * and by equality. Each row's view holder binds its column through a data binding. A tap on a row
 * sends that row's current column to the shared interaction callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

public final class RecordItemAdapter extends ListAdapter {

    // vars

    public final ActionCallback<ImportColumn, Unit> interaction;

    // init

    public RecordItemAdapter(SheetDetailsDelegate interaction) {
        // The diff callback lets list updates animate only the rows that changed.
        super(new RecordItemDiffCallback());
        this.interaction = interaction;
    }

    // os callbacks

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Not attaching to the parent is required, because RecyclerView attaches item views
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_column, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf…rt_column, parent, false)");

        return new RecordItemViewHolder(itemView, interaction);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordItemViewHolder viewHolder = (RecordItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        RecordItemBinding binding = viewHolder.binding;
        // A row with no binding is left unbound rather than failing.
        if(binding != null) {
            binding.bind((ImportColumn) getItem(position));
        }
    }

    // item view holder (inner)

    public final class RecordItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // vars

        public final ActionCallback<ImportColumn, Unit> interaction;
        public final RecordItemBinding binding;

        // init

        public RecordItemViewHolder(View itemView, ActionCallback<? super ImportColumn, Unit> interaction) {
            super(itemView);
            Intrinsics.checkNotNullParameter(interaction, "interaction");

            this.interaction = (ActionCallback<ImportColumn, Unit>) interaction;
            // The binding is created once per holder and reused each time a column is bound.
            this.binding = (RecordItemBinding) BindingUtils.bind(itemView);
            // The whole row acts as the click target.
            itemView.setOnClickListener(this);
        }

        // interaction callbacks

        @Override
        public final void onClick(View view) {
            int pos = getAdapterPosition();
            // -1 is RecyclerView's no-position value, for example a row removed while a layout is
            // pending. Such taps are ignored.
            if(pos == -1) return;

            ImportColumn importColumn = (ImportColumn) RecordItemAdapter.this.getItem(getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(importColumn, "getItem(adapterPosition)");
            // The callback receives the item at the adapter's current position, not the one bound
            // when the view was created.
            interaction.invoke(importColumn);
        }

    }

    // diff util (inner)

    public static final class RecordItemDiffCallback extends DiffUtil.ItemCallback<ImportColumn> {

        /**
         * Two columns count as the same entry when their index matches, even if other fields
         * differ.
         */
        @Override
        public final boolean b(ImportColumn old, ImportColumn model) {
            int index = old.index;
            int modelIndex = model.index;
            return index == modelIndex;
        }

        /**
         * The contents are unchanged only when the columns are fully equal, so any field change
         * rebinds the row.
         */
        @Override
        public final boolean a(ImportColumn oldModel, ImportColumn newModel) {
            return Intrinsics.areEqual(oldModel, newModel);
        }

    }

}
