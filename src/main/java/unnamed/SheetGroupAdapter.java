/*
 * RecyclerView adapter for sheet groups. Each row shows the group title, or the item_not_set text
 * for the special group, a check mark when its id equals selectedId, and a reorder handle only
 * when smartPhone is true. Touching the handle passes the holder to onStartDrag, a row click goes
 * to GroupClickListener, and ordinary groups get a rename and delete context menu. onItemMove
 * swaps positions in groups during drags, and GroupDiffCallback compares lists by id and then by
 * id, sort order and title.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;

import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SheetGroupAdapter extends RecyclerView.Adapter implements ItemTouchListener {
    /**
     * onItemMove swaps elements in place, so any list assigned here must support set.
     */
    public List<SheetGroup> groups = EmptyList.INSTANCE;
    public Function1<? super SheetGroup, Unit> onGroupClick;
    public Function1<? super SheetGroup, Unit> onGroupMenu;
    public Function1<? super SheetGroup, Unit> onGroupSelected;
    /**
     * Read on every bind; when null, no touch listener is attached to the reorder handle.
     */
    public Function1<? super RecyclerView.ViewHolder, Unit> onStartDrag;
    /**
     * A row shows the check mark when its id equals this value; areEqual makes null match only a
     * null id.
     */
    public String selectedId;
    public boolean smartPhone;

    /**
     * Caches the row's views and registers itself as the root's context-menu creator, building the
     * menu only while onMenuAction is non-null.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public final ImageView checkIcon;
        public final TextView groupTitle;
        public Function1<? super Integer, Boolean> onMenuAction;
        public final ImageView reorderIcon;
        public final ConstraintLayout root;

        public GroupViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "view.root");
            this.root = constraintLayout;
            TextView textView = (TextView) view.findViewById(R.id.groupTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "view.groupTitle");
            this.groupTitle = textView;
            ImageView reorderView = (ImageView) view.findViewById(R.id.reorderIcon);
            Intrinsics.checkNotNullExpressionValue(reorderView, "view.reorderIcon");
            this.reorderIcon = reorderView;
            ImageView checkView = (ImageView) view.findViewById(R.id.checkIcon);
            Intrinsics.checkNotNullExpressionValue(checkView, "view.checkIcon");
            this.checkIcon = checkView;
            ((ConstraintLayout) view.findViewById(R.id.root)).setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            Function1<? super Integer, Boolean> actionCallback = this.onMenuAction;
            // Special-group rows have a null callback, so long-pressing them adds no menu items.
            if (actionCallback != null) {
                if (menu != null) {
                    // Rename uses item id 0 and delete uses id 1; both items get the same listener
                    // type around the callback.
                    MenuItem renameItem = menu.add(0, 0, 0, R.string.group_rename);
                    if (renameItem != null) {
                        renameItem.setOnMenuItemClickListener(new RenameMenuItemListener(actionCallback));
                    }
                }
                if (menu != null) {
                    MenuItem deleteItem = menu.add(0, 1, 0, R.string.delete);
                    if (deleteItem != null) {
                        deleteItem.setOnMenuItemClickListener(new RenameMenuItemListener(actionCallback));
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        Intrinsics.checkNotNullParameter(groupViewHolder, "holder");
        // The group is read once here and captured by the listeners below, so they act on the
        // group bound at this moment.
        SheetGroup sheetGroup = this.groups.get(position);
        if (sheetGroup.isSpecial) {
            groupViewHolder.groupTitle.setText(groupViewHolder.groupTitle.getContext().getString(R.string.item_not_set));
            groupViewHolder.onMenuAction = null;
        } else {
            groupViewHolder.groupTitle.setText(this.groups.get(position).title);
            // Holders are recycled, so onMenuAction set here for an ordinary group is cleared if
            // this holder is later bound to the special one.
            groupViewHolder.onMenuAction = new GroupTitleClickListener(this, sheetGroup);
        }
        // Reattached on every bind so a recycled holder's click refers to the current group.
        groupViewHolder.root.setOnClickListener(new GroupClickListener(this, sheetGroup));
        // 0 is View.VISIBLE and 8 is View.GONE, so the handle takes no space when hidden.
        groupViewHolder.reorderIcon.setVisibility(this.smartPhone ? 0 : 8);
        Function1<? super RecyclerView.ViewHolder, Unit> actionCallback = this.onStartDrag;
        if (actionCallback != null) {
            groupViewHolder.reorderIcon.setOnTouchListener(new TouchDragListener(actionCallback, groupViewHolder));
        }
        // Recomputed on every bind, so changing selectedId needs a rebind to move the check mark.
        groupViewHolder.checkIcon.setVisibility(Intrinsics.areEqual(this.selectedId, sheetGroup.id) ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_group_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GroupViewHolder(view);
    }

    @Override
    public final boolean onItemMove(int fromPos, int toPos) {
        // The view is notified before the data swap; for [A, B, C], moving 0 to 1 swaps to [B, A,
        // C] and always reports success.
        notifyItemMoved(fromPos, toPos);
        Collections.swap(this.groups, fromPos, toPos);
        return true;
    }

    public static final class GroupDiffCallback extends DiffUtil.Callback {
        public final boolean ignoreContents;
        public final List<SheetGroup> newList;
        public final List<SheetGroup> oldList;

        public GroupDiffCallback(List<SheetGroup> oldList, List<SheetGroup> newList, boolean ignoreContents) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = newList;
            this.ignoreContents = ignoreContents;
        }

        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items match by id alone, so a renamed or reordered group is still the same item.
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition).id, this.newList.get(newItemPosition).id);
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (this.ignoreContents) {
                // When ignoreContents is set, every matched item counts as changed and is rebound.
                return false;
            }
            SheetGroup oldGroup = this.oldList.get(oldItemPosition);
            SheetGroup newGroup = this.newList.get(newItemPosition);
            // Contents match only when id, sortOrder and title all match; for the same id with
            // sortOrder 2 versus 3 the row is rebound.
            return Intrinsics.areEqual(oldGroup.id, newGroup.id) && oldGroup.sortOrder == newGroup.sortOrder && Intrinsics.areEqual(oldGroup.title, newGroup.title);
        }
    }
}
