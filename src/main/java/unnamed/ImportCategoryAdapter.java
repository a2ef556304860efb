/*
 * Shows import categories in a RecyclerView between a header row and a footer row. Positions are
 * shifted by one for the header, so position p shows category p - 1, both when binding and when a
 * click passes the category to the interaction callback. The diff callback matches rows by
 * category name and rebinds them when the categories differ in any field. The footer shows a
 * message only when the list holds a single category that is either not selected or has an empty
 * name.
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
import com.mellabex.costtrack.android.view.csvimport.step3.ImportCategory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImportCategoryAdapter extends ListAdapter<ImportCategory, RecyclerView.ViewHolder> {
    /**
     * Called with the clicked category; each category view holder gets it.
     */
    public final Function1<ImportCategory, Unit> interaction;
    
    /**
     * Contents are the same only when the items are equal in full; items are the same when their
     * names are.
     */
    public static final class CategoryDiffCallback extends DiffUtil.ItemCallback<ImportCategory> {
        @Override
        public boolean areContentsTheSame(ImportCategory oldItem, ImportCategory newItem) {
            return Intrinsics.areEqual((ImportCategory) oldItem, (ImportCategory) newItem);
        }

        @Override
        public boolean areItemsTheSame(ImportCategory oldItem, ImportCategory newItem) {
            ImportCategory importCategory = (ImportCategory) oldItem;
            ImportCategory importCategory2 = (ImportCategory) newItem;
            return Intrinsics.areEqual(importCategory.name, importCategory2.name);
        }

        public CategoryDiffCallback() {
            super();
        }
    }

    public ImportCategoryAdapter(final Function1<ImportCategory, Unit> interaction) {
        super(new CategoryDiffCallback());
        this.interaction = interaction;
    }

    // One header row and one footer row around the categories
    @Override
    public int getItemCount() {
        // Example: three categories give five rows, with header at 0, categories at 1 to 3 and
        // footer at 4; an empty list still gives header and footer.
        return super.getItemCount() + 2;
    }

    // 0: header, 1: category, 2: footer
    @Override
    public int getItemViewType(final int position) {
        // Uses the overridden count, so the last row is the footer even with no categories (header
        // 0, footer 1).
        int n1 = 1;
        if (position == 0) {
            n1 = 0;
        } else {
            if (position == this.getItemCount() - 1) {
                n1 = 2;
            }
        }
        return n1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int itemPosition) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof CategoryViewHolder) {
            ImportCategoryBinding binding = ((CategoryViewHolder)viewHolder).binding;
            if (binding != null) {
                // Skips the position shift only at its peril: the header holds position 0, so
                // category rows read item position - 1.
                binding.setCategory(this.getItem(itemPosition - 1));
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            // A single unselected category shows this message, and it takes precedence over the
            // empty-name check below.
            if (super.getItemCount() == 1 && this.getItem(0).notSelected) {
                ((FooterViewHolder)viewHolder).showMessage(R.string.csv_footer_not_selected_top);
            } else {
                int n;
                // n becomes 1 only when there is exactly one category and its name is empty; then
                // the all-empty message shows, otherwise the message view is set to GONE.
                if (super.getItemCount() == 1) {
                    if (this.getItem(0).name.length() != 0) {
                        n = 0;
                    } else {
                        n = 1;
                    }
                } else {
                    n = 0;
                }
                if (n != 0) {
                    ((FooterViewHolder)viewHolder).showMessage(R.string.csv_footer_all_empty_top);
                } else {
                    ((FooterViewHolder)viewHolder).messageView.setVisibility(8);
                }
            }
        } else if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder)viewHolder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Object categoryViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 makes a category row and type 2 a footer; any other type, 0 included, makes the
        // header.
        if (viewType != 1) {
            if (viewType != 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_import_field, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                categoryViewHolder = new HeaderViewHolder(view, R.string.csv_select_category_description,
                        R.string.csv_select_column_csv_label, R.string.csv_select_column_costtrack_label);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_import_field, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                categoryViewHolder = new FooterViewHolder(view, R.string.csv_footer_all_categories_goes_right, R.string.csv_category);
            }
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_category, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            categoryViewHolder = new CategoryViewHolder(view, this.interaction);
        }
        return (RecyclerView.ViewHolder)categoryViewHolder;
    }

    /**
     * An inner class, so onClick can read the adapter's current list.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final Function1<ImportCategory, Unit> interaction;
        public final ImportCategoryBinding binding;

        public CategoryViewHolder(final View view, final Function1<? super ImportCategory, Unit> actionCallback) {
            super(view);
            Intrinsics.checkNotNullParameter(actionCallback, "interaction");
            this.interaction = (Function1)actionCallback;
            // The binding may be null, which onBindViewHolder checks; clicks anywhere on the row
            // go to onClick.
            this.binding = (ImportCategoryBinding)DataBindingUtil.bind(view);
            view.setOnClickListener((View.OnClickListener)this);
        }

        @Override
        public void onClick(final View view) {
            // -1 is RecyclerView.NO_POSITION, as while the row is being removed; such clicks are
            // dropped, since position - 1 would be out of range.
            if (this.getAdapterPosition() == -1) {
                return;
            }
            Function1<ImportCategory, Unit> actionCallback = this.interaction;
            ImportCategory importCategory = ImportCategoryAdapter.this.getItem(this.getAdapterPosition() - 1);
            Intrinsics.checkNotNullExpressionValue(importCategory, "getItem(adapterPosition - 1)");
            actionCallback.invoke(importCategory);
        }
    }
}
