/*
 * Binds a list of category items into a RecyclerView grid: each cell shows the item's icon and
 * title, an optional tinted budget icon, and a background that marks the selected item. The caller
 * supplies the items, the selected id and a click listener, and itemWidth is applied to every
 * cell's frame on bind. onCreateViewHolder inflates the cell layout, ItemViewHolder looks up its
 * four views once, and onBindViewHolder fills them for a position.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.CategoryChooserFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ItemViewHolder> {

  /**
   * Receives the holder's adapter position at click time, not the item's id, plus the clicked
   * view.
   */
  public interface OnItemClickListener {
    void onItemClick(final int id, final View view);
  }

  public final Context context;
  public final OnItemClickListener clickListener;

  public List<CategoryChooserFragment.CategoryItem> items;

  /**
   * Stays 0 until the caller assigns it; it is only copied into layout params during bind, so a
   * change reaches cells as they are rebound.
   */
  public int itemWidth;
  /**
   * Matched against each item's id during bind; changing it updates backgrounds only for cells
   * that are rebound afterwards.
   */
  public long selectedId;

  public CategoryGridAdapter(Context context,
                             OnItemClickListener clickListener,
                             ArrayList<CategoryChooserFragment.CategoryItem> items,
                             long selectedId) {
    Intrinsics.checkNotNullParameter(clickListener, "clickListener");
    this.context = context;
    this.clickListener = clickListener;
    this.items = items;
    this.selectedId = selectedId;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    final CategoryChooserFragment.CategoryItem item = items.get(position);
    final Drawable categoryIcon = item.icon;
    holder.iconView.setImageDrawable(categoryIcon);
    // A null color means no budget icon: the icon is set to GONE, so it takes no space, and no
    // tint is applied.
    Integer budgetCount = item.color;
    boolean hasBudgetCount = budgetCount != null;
    int budgetVisibility = hasBudgetCount ? View.VISIBLE : View.GONE;
    holder.budgetIconView.setVisibility(budgetVisibility);
    if (hasBudgetCount) {
      int intVal = budgetCount.intValue();
      holder.budgetIconView.setColorFilter(intVal);
    }
    ViewGroup.LayoutParams itemParams = holder.frameView.getLayoutParams();
    itemParams.width = itemWidth;
    holder.titleView.setText(item.title);
    long currentSelectedId = selectedId;
    long id = item.id;
    // Ids -6 and -7 always get the dark unselected background, even when selectedId equals them;
    // e.g. selectedId -6 with item id -6 still draws item_dark_unselected.
    boolean isSpecialItem = id == -6L || id == -7L;
    int bgResId;
    if (isSpecialItem) {
      bgResId = R.drawable.item_dark_unselected;
    } else {
      boolean isSame = currentSelectedId == id;
      if (isSame) {
        bgResId = R.drawable.item_selected;
      } else {
        bgResId = R.drawable.item_unselected;
      }
    }
    holder.frameView.setBackgroundResource(bgResId);
    CategoryGridAdapter adapter = this;
    // The position is read when the click happens, so it follows moves since binding; RecyclerView
    // returns NO_POSITION (-1) if the item is gone.
    View.OnClickListener action = v -> adapter.clickListener.onItemClick(holder.getAdapterPosition(), v);
    holder.itemView.setOnClickListener(action);
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the view itself; the parent still supplies
    // layout params for the inflated root.
    View view =
            LayoutInflater.from(context)
                    .inflate(R.layout.category_grid_icon, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    ItemViewHolder itemViewHolder = new ItemViewHolder(view);
    return itemViewHolder;
  }

  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ImageView budgetIconView;
    public final TextView titleView;
    public final RelativeLayout frameView;

    public ItemViewHolder(View view) {
      super(view);
      View findView = view.findViewById(R.id.imgIcon);
      Intrinsics.checkNotNullExpressionValue(findView, "view.findViewById(R.id.imgIcon)");
      iconView = (ImageView) findView;
      findView = view.findViewById(R.id.budgetIcon);
      Intrinsics.checkNotNullExpressionValue(findView, "view.findViewById(R.id.budgetIcon)");
      budgetIconView = (ImageView) findView;
      findView = view.findViewById(R.id.title);
      Intrinsics.checkNotNullExpressionValue(findView, "view.findViewById(R.id.title)");
      titleView = (TextView) findView;
      findView = view.findViewById(R.id.layoutItemFrame);
      Intrinsics.checkNotNullExpressionValue(findView, "view.findViewById(R.id.layoutItemFrame)");
      frameView = (RelativeLayout) findView;
    }
  }
}
