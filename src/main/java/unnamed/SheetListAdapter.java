/*
 * Shows spending sheets in a RecyclerView as section header rows, each followed by that section's
 * sheet rows, all read from the SectionedAdapterData held in dataHolder. getItemViewType labels
 * each position as header or item, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it from the descriptor or section at that position. Drag moves arrive
 * through onItemMove, which edits the section lists inside dataHolder in place and then notifies
 * the view. The owner assigns the public callback fields and the actionModeHelper, whose mode is
 * read at bind time and when a context menu opens. SheetDiffCallback compares two data snapshots
 * for DiffUtil.
 */
package unnamed;

import android.text.SpannableString;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SheetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchListener {


    /**
     * Shared with every ItemViewHolder; its mode decides whether rows show summaries or a reorder
     * handle and whether the context menu offers reordering.
     */
    public final PeriodSelection actionModeHelper;
    /**
     * Public and replaced from outside; every position, count and view type is resolved through
     * it, so it must describe exactly what the view currently shows.
     */
    @NonNull
    public SectionedAdapterData dataHolder;

    public SheetListAdapter(
            PeriodSelection actionModeHelper
    ) {
        super();
        this.actionModeHelper = actionModeHelper;
        // Starts from an empty section map so getItemCount returns zero before any data is
        // assigned.
        this.dataHolder = new SectionedAdapterData(MapsKt.emptyMap());
    }


    /**
     * Applies one drag step to the section lists in dataHolder and returns whether anything moved;
     * only a successful move calls notifyItemMoved, so the view and the data stay in step.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        SectionedAdapterData data = this.dataHolder;
        boolean movingDown = fromPosition < toPosition;
        boolean moved;

        // A header target means the item leaves its section rather than changing places inside it.
        if (data.isSectionHeader(toPosition)) {
            // Dropped onto a section header: the item changes section
            Object sections = data.data;
            SheetSection targetSection;
            // Dragging down onto a header lands in the section that header opens; dragging up must
            // land in the section above the item's own.
            if (movingDown) {
                targetSection = data.getSectionForPosition(toPosition);
            } else {
                // Moving up takes the section before the one that holds the item
                SheetItemDescriptor movedItem = data.getItem(fromPosition);
                // Walks the section map in its entry order until it reaches the entry whose list
                // holds the item; if no list holds it, next() throws NoSuchElementException.
                ListIterator iterator = CollectionsKt.toList(((Map) sections).entrySet()).listIterator();
                while (!((List) ((Map.Entry) iterator.next()).getValue()).contains(movedItem)) {
                }
                // previous() right after next() returns that same entry, so a second previous() is
                // needed to reach the section before it; for the first section there is none, and
                // targetSection stays null.
                iterator.previous();
                if (iterator.hasPrevious()) {
                    targetSection = (SheetSection) ((Map.Entry) iterator.previous()).getKey();
                } else {
                    targetSection = null;
                }
            }

            // With no section above the first one, the move is refused and no notification is
            // sent.
            if (targetSection == null) {
                moved = false;
            } else {
                // getSectionItem yields a pair of (index inside the list, the section's list); the
                // item is removed only when that list is mutable.
                kotlin.Pair source = data.getSectionItem(fromPosition);
                Object sourceList = source.getSecond();
                List sourceItems;
                if (TypeIntrinsics.isMutableList(sourceList)) {
                    sourceItems = (List) sourceList;
                } else {
                    sourceItems = null;
                }

                SheetItemDescriptor removed;
                if (sourceItems != null) {
                    // source.first is the index within source.second, as returned by
                    // getSectionItem.
                    removed = (SheetItemDescriptor) sourceItems.remove(((Number) source.getFirst()).intValue());
                } else {
                    removed = null;
                }

                if (removed != null) {
                    // Finds the map entry whose key equals targetSection; a section that is not a
                    // key makes the loop throw.
                    Iterator iterator = ((Map) sections).entrySet().iterator();
                    Map.Entry entry;
                    do {
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        entry = (Map.Entry) iterator.next();
                    } while (!Intrinsics.areEqual(entry.getKey(), targetSection));

                    Object value = entry.getValue();
                    if (TypeIntrinsics.isMutableList(value)) {
                        List targetItems = (List) value;
                        // Moving down puts the item at the top of the section below; moving up
                        // appends it to the end of the section above, so it lands next to the
                        // header it was dragged past.
                        if (movingDown) {
                            targetItems.add(0, removed);
                        } else {
                            targetItems.add(removed);
                        }
                    }
                }
                moved = true;
            }
        } else {
            // Both positions are item rows, so each resolves to its own (index, list) pair.
            kotlin.Pair source = data.getSectionItem(fromPosition);
            kotlin.Pair target = data.getSectionItem(toPosition);
            Object targetList = target.getSecond();
            Object sourceList = source.getSecond();
            Object sourceIndex = source.getFirst();

            // Reference equality tells whether both rows share one list; there the two indices are
            // swapped, e.g. indices 2 and 3 exchange places, which for a one-step drag is the same
            // as moving the item.
            if (sourceList == targetList) {
                Collections.swap((List) sourceList, ((Number) sourceIndex).intValue(), ((Number) target.getFirst()).intValue());
            } else {
                List sourceItems;
                if (TypeIntrinsics.isMutableList(sourceList)) {
                    sourceItems = (List) sourceList;
                } else {
                    sourceItems = null;
                }
                List targetItems;
                if (TypeIntrinsics.isMutableList(targetList)) {
                    targetItems = (List) targetList;
                } else {
                    targetItems = null;
                }

                Object removed = null;
                if (sourceItems != null) {
                    removed = (SheetItemDescriptor) sourceItems.remove(((Number) sourceIndex).intValue());
                }
                // Crossing into another section via an item row: moving down appends to the end of
                // the target list, moving up inserts at its front.
                if (removed != null && targetItems != null) {
                    if (movingDown) {
                        targetItems.add(removed);
                    } else {
                        targetItems.add(0, removed);
                    }
                }
            }
            moved = true;
        }

        // Notification happens only after the lists changed, so the adapter's positions already
        // match the new data.
        if (moved) {
            notifyItemMoved(fromPosition, toPosition);
        }
        return moved;
    }

    /**
     * The view type is one of the two resource ids returned by getItemViewType and chooses which
     * layout and holder to build.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case R.id.sheets_list_type_item: {
                View view = inflater.inflate(R.layout.item_sheet_list, parent, false);
                return new ItemViewHolder(view, actionModeHelper);
            }
            case R.id.sheets_list_type_section: {
                View view = inflater.inflate(R.layout.item_sheet_group_list_section, parent, false);
                return new SectionViewHolder(view);
            }
        }

        // Any other view type has no layout here and fails immediately.
        throw new IllegalArgumentException();
    }

    /**
     * Recycled holders keep whatever a previous row left in them, so every branch below sets
     * visibility and colour explicitly.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;
            SheetItemDescriptor modelView = dataHolder.getItem(position);

            // The descriptor stores colour resource ids, which ContextCompat resolves against the
            // view's context.
            h.containerLayout.setBackgroundColor(ContextCompat.getColor(
                    h.containerLayout.getContext(),
                    modelView.backgroundColor
            ));

            h.titleView.setText(modelView.title);
            h.titleView.setTextColor(
                    ContextCompat.getColor(h.titleView.getContext(), modelView.titleColor)
            );


            h.sumView.setText(modelView.sheetBalance);
            h.sumView.setTextColor(
                    ContextCompat.getColor(h.sumView.getContext(), modelView.balanceColor)
            );


            SpannableString convBalance = modelView.sheetBalanceConverted;

            // The converted balance is optional; GONE removes the view from layout so a recycled
            // row without one leaves no gap.
            if (convBalance != null) {
                h.convertedSumView.setVisibility(View.VISIBLE);
                h.convertedSumView.setText(convBalance);

                h.convertedSumView.setTextColor(
                        ContextCompat.getColor(h.sumView.getContext(), modelView.balanceColor)
                );

            } else {
                h.convertedSumView.setVisibility(View.GONE);
            }


            h.dateView.setText(modelView.modifiedDate);

            String incomesCount = String.valueOf(modelView.incomeRecordsCount);
            h.incomeCountView.setText(incomesCount);
            h.incomeSumView.setText(modelView.incomeBalance);


            String expensesCount = String.valueOf(modelView.expenseRecordCount);
            h.expenseCountView.setText(expensesCount);
            h.expenseSumView.setText(modelView.expenseBalance);

            // Mode 2 is the state in which the reorder handle is shown and the summary views are
            // hidden.
            boolean isSelectionMode = actionModeHelper.mode == 2;

            // INVISIBLE keeps the summaries' space so the row height does not change when toggling
            // modes.
            for (View view : h.summaryViews) {
                view.setVisibility(isSelectionMode ? View.INVISIBLE : View.VISIBLE);
            }

            h.reorderButton.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);

            // Replaced on every bind so the context menu acts on the descriptor now shown, not the
            // one the holder was first bound to.
            h.onItemActionListener = new ItemActionListener(this, modelView);

            // The drag handle starts a drag through onStartDrag with this holder; without that
            // callback no touch listener is installed.
            Function1<? super RecyclerView.ViewHolder, Unit> startDragListener = this.onStartDrag;
            if (startDragListener != null) {
                h.reorderButton.setOnTouchListener(
                        new DragTouchListener(startDragListener, h)
                );
            }

            // Clicking the row passes the sheet to onSheetClick; the listener is only attached
            // when that callback is set.
            Function1<? super String, Unit> onSheetClickListener = this.onSheetClick;
            if (onSheetClickListener != null) {
                h.containerLayout.setOnClickListener(
                        new SheetClickListener(onSheetClickListener, modelView)
                );
            }


        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder s = (SectionViewHolder) holder;
            // Header rows read their SheetSection rather than a descriptor.
            SheetSection modelSection = dataHolder.getSectionForPosition(position);

            int expandIcon = modelSection.expanded ?
                    R.drawable.ic_expand_less_black :
                    R.drawable.ic_expand_more_black;

            s.expandImageView.setImageResource(expandIcon);

            // A section flagged titleNotSet shows the localized not-set string instead of its own
            // title.
            CharSequence sectionTitle =
                    modelSection.titleNotSet ? s.titleView.getContext().getString(R.string.item_not_set) : modelSection.title;

            s.titleView.setText(sectionTitle);

            AbbreviationText sectionSum = modelSection.sum;
            // A missing sum hides the view with INVISIBLE, keeping the header layout the same with
            // or without a sum.
            if (sectionSum != null) {
                s.sumView.setVisibility(View.VISIBLE);
                s.sumView.setText(sectionSum);
                s.sumView.setTextColor(
                        ContextCompat.getColor(s.sumView.getContext(), sectionSum.color)
                );
            } else {
                s.sumView.setVisibility(View.INVISIBLE);
            }

            // A new listener per bind ties the click to the section currently shown in this
            // holder.
            SectionClickListener clickListener = new SectionClickListener(this, modelSection);
            s.containerLayout.setOnClickListener(
                    clickListener
            );
        }
    }

    @Override
    public int getItemCount() {
        return this.dataHolder.getItemCount();
    }

    /**
     * Returns layout resource ids as view types, which onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return this.dataHolder.isSectionHeader(position) ?
                R.id.sheets_list_type_section :
                R.id.sheets_list_type_item;
    }


    /**
     * Callbacks are assigned by the owner; onStartDrag and onSheetClick are read during binding,
     * so setting them after rows are bound has no effect until those rows bind again.
     */
    @Nullable
    public ValueSupplier<Unit> onRefresh;
    @Nullable
    public Function1<? super SheetSection, Unit> onSectionClick;
    @Nullable
    public Function1<? super String, Unit> onSheetClick;
    @Nullable
    public Function1<? super String, Unit> onSheetSelected;
    @Nullable
    public Function1<? super RecyclerView.ViewHolder, Unit> onStartDrag;

    /**
     * Compares an old and a new snapshot for DiffUtil; both must stay unchanged while the diff
     * runs, since every answer is looked up by position in them.
     */
    public final static class SheetDiffCallback extends DiffUtil.Callback {


        public final SectionedAdapterData oldData;
        public final SectionedAdapterData newData;

        public SheetDiffCallback(
                SectionedAdapterData oldDataHolder,
                SectionedAdapterData newDataHolder
        ) {
            super();
            this.oldData = oldDataHolder;
            this.newData = newDataHolder;
        }



        @Override
        public int getOldListSize() {
            return this.oldData.getItemCount();
        }

        @Override
        public int getNewListSize() {
            return this.newData.getItemCount();
        }

        /**
         * Full equality of the section or descriptor decides whether a row needs rebinding.
         */
        @Override
        public boolean areContentsTheSame(
                int oldItemPosition,
                int newItemPosition
        ) {
            SectionedAdapterData oldDta = this.oldData;
            boolean isSec = oldDta.isSectionHeader(oldItemPosition);
            boolean isSec2 = this.newData.isSectionHeader(newItemPosition);

            // A header and an item row are never the same entry.
            if (!(isSec == isSec2)) {
                return false;
            } else if (
                    isSec
            ) {
                SectionedAdapterData oldItem =
                        this.oldData;


                SheetSection is1 =
                        oldItem.getSectionForPosition(oldItemPosition);


                SectionedAdapterData newItem =
                        this.newData;
                SheetSection is2 =
                        newItem.getSectionForPosition(newItemPosition);

                return Intrinsics.areEqual(is1, is2);
            } else {

                SectionedAdapterData oldDta2 = this.oldData;
                final SheetItemDescriptor og2 = oldDta2.getItem(oldItemPosition);

                SectionedAdapterData newDta = this.newData;

                final SheetItemDescriptor other = newDta.getItem(newItemPosition);

                return Intrinsics.areEqual(og2, other);
            }
        }

        /**
         * Identity only: sections match by id and sheet rows by sheetId, so a renamed sheet is
         * treated as the same row with changed contents.
         */
        @Override
        public boolean areItemsTheSame(
                int oldItemPosition,
                int newItemPosition
        ) {
            SectionedAdapterData oldDta = this.oldData;
            boolean isSec = oldDta.isSectionHeader(oldItemPosition);
            boolean isSec2 = this.newData.isSectionHeader(newItemPosition);

            if (!(isSec == isSec2)) {
                return false;
            } else if (
                    isSec
            ) {
                SectionedAdapterData oldItem2 = this.oldData;
                SheetSection old = oldItem2.getSectionForPosition(oldItemPosition);

                SectionedAdapterData newItem2 = this.newData;
                SheetSection updated = newItem2.getSectionForPosition(newItemPosition);

                String oldTitle = old.id;
                String newTitle = updated.id;

                return Intrinsics.areEqual(oldTitle, newTitle);
            } else {
                SectionedAdapterData oldDta2 = this.oldData;
                final SheetItemDescriptor og2 = oldDta2.getItem(oldItemPosition);

                SectionedAdapterData newDta = this.newData;
                final SheetItemDescriptor other = newDta.getItem(newItemPosition);

                return Intrinsics.areEqual(og2.sheetId, other.sheetId);
            }
        }
    }

    /**
     * Holds the views of one sheet row and supplies its long-press context menu.
     */
    public final static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {


        public final PeriodSelection actionModeHelper;
        @NonNull
        public final ConstraintLayout containerLayout;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView sumView;
        @NonNull
        public final TextView convertedSumView;
        @NonNull
        public final TextView dateView;
        @NonNull
        public final TextView incomeCountView;
        @NonNull
        public final AbbreviationTextView incomeSumView;
        @NonNull
        public final TextView expenseCountView;
        @NonNull
        public final AbbreviationTextView expenseSumView;
        @NonNull
        public final View[] summaryViews;
        @NonNull
        public final ImageView reorderButton;


        public ItemViewHolder(
                View view,
                PeriodSelection actionModeHelper
        ) {
            super(view);
            this.actionModeHelper = actionModeHelper;


            ConstraintLayout rootViewValue = view.findViewById(R.id.root);
            // Fails at construction if the inflated layout lacks one of the expected views,
            // instead of failing later during binding.
            Intrinsics.checkNotNullExpressionValue(rootViewValue, "view.root");
            this.containerLayout = rootViewValue;

            TextView titleViewValue = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleViewValue, "view.title");
            this.titleView = titleViewValue;

            TextView sumViewValue = view.findViewById(R.id.sum);
            Intrinsics.checkNotNullExpressionValue(sumViewValue, "view.sum");
            this.sumView = sumViewValue;

            TextView convertedSumViewValue = view.findViewById(R.id.sumConverted);
            Intrinsics.checkNotNullExpressionValue(convertedSumViewValue, "view.sumConverted");
            this.convertedSumView = convertedSumViewValue;

            TextView dateViewValue = view.findViewById(R.id.date);
            Intrinsics.checkNotNullExpressionValue(dateViewValue, "view.date");
            this.dateView = dateViewValue;

            TextView incomeCountViewValue = view.findViewById(R.id.incomeCount);
            Intrinsics.checkNotNullExpressionValue(incomeCountViewValue, "view.incomeCount");
            this.incomeCountView = incomeCountViewValue;

            AbbreviationTextView incomeSumViewValue = view.findViewById(R.id.incomeSum);
            Intrinsics.checkNotNullExpressionValue(incomeSumViewValue, "view.incomeSum");
            this.incomeSumView = incomeSumViewValue;

            TextView expenseCountViewValue = view.findViewById(R.id.expenseCount);
            Intrinsics.checkNotNullExpressionValue(expenseCountViewValue, "view.expenseCount");
            this.expenseCountView = expenseCountViewValue;

            AbbreviationTextView expenseSumViewValue = view.findViewById(R.id.expenseSum);
            Intrinsics.checkNotNullExpressionValue(expenseSumViewValue, "view.expenseSum");
            this.expenseSumView = expenseSumViewValue;

            // Grouped so binding can hide or show all summary views in one loop.
            this.summaryViews = new View[]{
                    this.dateView, this.incomeCountView, this.incomeSumView, this.expenseCountView, this.expenseSumView
            };

            ImageView reorderButtonValue = view.findViewById(R.id.reorderButton);
            Intrinsics.checkNotNullExpressionValue(reorderButtonValue, "view.reorderButton");
            this.reorderButton = reorderButtonValue;

            // Long-pressing the row builds its menu through onCreateContextMenu below.
            this.containerLayout.setOnCreateContextMenuListener(this);
        }

        /**
         * Set on each bind in onBindViewHolder; it is null before the first bind.
         */
        @Nullable
        public Function1<? super Integer, Boolean> onItemActionListener;

        /**
         * Delete (item id 0) is always added; reorder (item id 1) is added only when the current
         * mode is not 2, so the menu is rebuilt from the mode each time it opens.
         */
        @Override
        public void onCreateContextMenu(
                ContextMenu menu,
                View v,
                ContextMenu.ContextMenuInfo menuInfo
        ) {
            MenuItem deleteItem = null;
            if (menu != null) {
                deleteItem = menu.add(0, 0, 0, R.string.delete);
                if (deleteItem != null) {
                    deleteItem.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
                }
            }


            // Reordering is offered only outside the edit mode
            boolean noSelection = actionModeHelper.mode != 2;

            if (noSelection) {
                if (menu != null) {
                    MenuItem reorderItem = menu.add(0, 1, 0, R.string.sheet_reorder);
                    if (reorderItem != null) {
                        reorderItem.setOnMenuItemClickListener(new ReorderMenuItemListener(this));
                    }
                }
            }
        }
    }

    /**
     * Holds the expand icon, title and optional sum of a section header row; the layout lookups
     * fail fast like those of ItemViewHolder.
     */
    public final static class SectionViewHolder extends RecyclerView.ViewHolder {


        @NonNull
        public final ConstraintLayout containerLayout;
        @NonNull
        public final ImageView expandImageView;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final AbbreviationTextView sumView;


        public SectionViewHolder(View view) {
            super(view);
            ConstraintLayout rootViewValue = view.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(rootViewValue, "view.root");
            this.containerLayout = rootViewValue;

            ImageView expandImageViewValue = view.findViewById(R.id.expandImage);
            Intrinsics.checkNotNullExpressionValue(expandImageViewValue, "view.expandImage");
            this.expandImageView = expandImageViewValue;

            TextView titleViewValue2 = view.findViewById(R.id.sectionTitle);
            Intrinsics.checkNotNullExpressionValue(titleViewValue2, "view.sectionTitle");
            this.titleView = titleViewValue2;

            AbbreviationTextView sumViewValue2 = view.findViewById(R.id.sectionSum);
            Intrinsics.checkNotNullExpressionValue(sumViewValue2, "view.sectionSum");
            this.sumView = sumViewValue2;
        }
    }

}
