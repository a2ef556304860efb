/*
 * Shows categories in a RecyclerView as one flat list of section headers, categories and the
 * subcategories of expanded categories. setSections keeps the given map, flattens it through
 * ItemList, diffs the old and new flat lists with DiffCallback and dispatches the updates, then
 * stores the new list. getItemViewType maps each row to one of three layout ids,
 * onCreateViewHolder picks the matching holder and onBindViewHolder passes the row to its bind.
 * toggleExpanded changes a category in place and rebuilds from the stored map, so that map must
 * stay the latest one passed in.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;
import com.mellabex.costtrack.android.view.views.BudgetLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter {
   /**
    * Given to every category and subcategory holder for row clicks and context menus.
    */
   public final CategoryAdapter.CategoryClickListener clickListener;
   /**
    * Given to every category and subcategory holder, which calls bindBudget with its budget
    * layout, budget icon and the row's budget info.
    */
   public final BudgetViewBinder budgetFormatter;
   /**
    * Not null-checked here, but the category and subcategory holder constructors reject null, so
    * it must be set before such rows are created; SEARCH suppresses context menus.
    */
   public final CategoriesFragment.Type listType;
   /**
    * Compared with the id of each category and each subcategory; a match shows that row's check
    * mark.
    */
   public final long selectedId;
   /**
    * Current flattened rows; replaced only in setSections, after the diff against them has been
    * dispatched.
    */
   public CategoryAdapter.ItemList items;
   /**
    * Last map passed to setSections, kept so toggleExpanded can rebuild the rows after changing a
    * category.
    */
   public Map<CategoryListItem.Section, ? extends List<CategoryListItem.Category>> sections;

   public CategoryAdapter(CategoryAdapter.CategoryClickListener onItemClickListener, BudgetViewBinder budgetFormatter, CategoriesFragment.Type listType, long selectedId) {
      super();
      Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
      Intrinsics.checkNotNullParameter(budgetFormatter, "budgetFormatter");
      this.clickListener = onItemClickListener;
      this.budgetFormatter = budgetFormatter;
      this.listType = listType;
      this.selectedId = selectedId;
      // Both fields start from the same empty map, so the adapter reports zero rows until
      // setSections is called.
      Map empty = EmptyMap.INSTANCE;
      this.items = new CategoryAdapter.ItemList(empty);
      this.sections = empty;
   }

   // Flips the expanded state of a category and rebuilds the list from the current sections
   public static final void toggleExpanded(CategoryAdapter adapter, CategoryListItem.Category category) {
      // The category object is changed in place, so the old ItemList sees the new flag too; the
      // diff then finds this row unchanged, which is why it is refreshed explicitly on the next
      // line.
      category.expanded ^= true;
      CategoryAdapter.ItemList items = adapter.items;
      // The position is the same before and after the rebuild, because only this category's
      // subcategory rows, which follow it, are added or removed.
      adapter.notifyItemChanged(items.items.indexOf(category));
      // Rebuilding from the stored map adds or drops this category's subcategory rows; for
      // example, collapsing a category at position 3 with two subcategories removes rows 4 and 5.
      adapter.setSections(adapter.sections);
   }

   /**
    * Stores the map, builds the new flat list from it and sends only the differences to the
    * RecyclerView as insert, remove, move and change notifications instead of a full refresh.
    */
   public final void setSections(Map<CategoryListItem.Section, ? extends List<CategoryListItem.Category>> sections) {
      Intrinsics.checkNotNullParameter(sections, "sections");
      this.sections = sections;
      CategoryAdapter.ItemList next = new CategoryAdapter.ItemList(sections);
      // DiffCallback matches rows by title or id and compares contents with equals; calculateDiff
      // runs synchronously on the calling thread.
      DiffUtil.calculateDiff(new CategoryAdapter.DiffCallback(this.items, next)).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
      this.items = next;
   }

   @Override
   public final int getItemCount() {
      // Cached when the ItemList is built, so it always equals that list's size.
      return this.items.itemCount;
   }

   @Override
   public final int getItemViewType(int position) {
      ArrayList list = this.items.items;
      // A position past the end falls through to the category type, the same as a Category row.
      if (list.size() > position) {
         CategoryListItem item = (CategoryListItem) list.get(position);
         if (item instanceof CategoryListItem.Section) {
            return R.id.category_list_type_section;
         }
         if (!(item instanceof CategoryListItem.Category)) {
            if (!(item instanceof CategoryListItem.Subcategory)) {
               // Any other kind of list item is rejected.
               throw new NoWhenBranchMatchedException();
            }
            return R.id.category_list_type_subcategory;
         }
      }
      return R.id.category_list_type_category;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Each holder's bind checks the row's kind and throws IllegalArgumentException if it does
      // not match the holder.
      holder.bind(this.items.get(position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      CategoryAdapter.CategoryViewHolder holder;
      View view;
      // The view type is one of the resource ids returned by getItemViewType; categories and
      // subcategories share the item_category layout, and the subcategory holder adjusts it in its
      // constructor.
      switch (viewType) {
      case R.id.category_list_type_category:
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         // The CategoryActionHandler is handed over as the holder's expand toggle callback.
         holder = new CategoryAdapter.CategoryItemViewHolder(view, this.selectedId, this.budgetFormatter, this.clickListener, new CategoryActionHandler(this), this.listType);
         break;
      case R.id.category_list_type_section:
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_section, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         holder = new CategoryAdapter.SectionViewHolder(view);
         break;
      case R.id.category_list_type_subcategory:
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "view");
         // SubcategoryActionHandler fills the same toggle slot, although the subcategory holder
         // hides the expand overlay.
         holder = new CategoryAdapter.SubcategoryViewHolder(view, this.selectedId, this.budgetFormatter, this.clickListener, new SubcategoryActionHandler(this), this.listType);
         break;
      default:
         // Reached only for an id that getItemViewType never returns.
         throw new IllegalArgumentException();
      }

      return holder;
   }

   /**
    * Row callbacks; both receive the row's root layout and the bound item.
    */
   public interface CategoryClickListener {
      void onItemClick(ConstraintLayout view, CategoryListItem item);

      void onItemContextMenu(ConstraintLayout view, CategoryListItem item);
   }

   /**
    * Common holder type so onBindViewHolder can bind any row without knowing its kind.
    */
   public abstract static class CategoryViewHolder extends RecyclerView.ViewHolder {
      public CategoryViewHolder(View view) {
         super(view);
      }

      public abstract void bind(CategoryListItem item);
   }

   /**
    * Header row that shows only the section title.
    */
   public static final class SectionViewHolder extends CategoryAdapter.CategoryViewHolder {
      public final TextView titleView;

      public SectionViewHolder(View view) {
         super(view);
         // A layout without sectionTitle fails here, when the holder is created, rather than later
         // at bind.
         TextView title = (TextView) view.findViewById(R.id.sectionTitle);
         Intrinsics.checkNotNullExpressionValue(title, "view.sectionTitle");
         this.titleView = title;
      }

      @Override
      public final void bind(CategoryListItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         if (!(item instanceof CategoryListItem.Section)) {
            throw new IllegalArgumentException("Failed requirement.");
         }
         CategoryListItem.Section section = (CategoryListItem.Section) item;
         this.titleView.setText(section.title);
      }
   }

   /**
    * Binds a category row and is also the base of the subcategory holder, which reuses its view
    * references and bindClickListener.
    */
   public static class CategoryItemViewHolder extends CategoryAdapter.CategoryViewHolder {
      public static final int STABILITY;
      public final long selectedId;
      public final BudgetViewBinder budgetFormatter;
      public final CategoryAdapter.CategoryClickListener clickListener;
      public final Function1<CategoryListItem.Category, Unit> expandToggle;
      public final CategoriesFragment.Type listType;
      public final ConstraintLayout rootLayout;
      public final TextView titleView;
      public final TextView typeView;
      public final BudgetLayout budgetLayout;
      public final ImageView budgetIcon;
      public final AppCompatImageView categoryImage;
      public final ImageView expandButton;
      public final View expandOverlay;
      public final AppCompatImageView selectedMark;

      static {
         STABILITY = 0;
      }

      /**
       * Looks up every child view once; each lookup is null-checked, so a layout missing any of
       * these ids fails when the holder is created.
       */
      public CategoryItemViewHolder(View view, long selectedId, BudgetViewBinder budgetFormatter, CategoryAdapter.CategoryClickListener onItemClickListener, Function1<? super CategoryListItem.Category, Unit> expandToggle, CategoriesFragment.Type listType) {
         super(view);
         Intrinsics.checkNotNullParameter(budgetFormatter, "budgetFormatter");
         Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
         Intrinsics.checkNotNullParameter(listType, "listType");
         this.selectedId = selectedId;
         this.budgetFormatter = budgetFormatter;
         this.clickListener = onItemClickListener;
         // The cast narrows a callback that accepts any supertype of Category to one typed on
         // Category, which it still accepts.
         this.expandToggle = (Function1<CategoryListItem.Category, Unit>) expandToggle;
         this.listType = listType;
         ConstraintLayout root = (ConstraintLayout) view.findViewById(R.id.categoryRoot);
         Intrinsics.checkNotNullExpressionValue(root, "view.categoryRoot");
         this.rootLayout = root;
         TextView title = (TextView) view.findViewById(R.id.title);
         Intrinsics.checkNotNullExpressionValue(title, "view.title");
         this.titleView = title;
         TextView type = (TextView) view.findViewById(R.id.type);
         Intrinsics.checkNotNullExpressionValue(type, "view.type");
         this.typeView = type;
         BudgetLayout budget = (BudgetLayout) view.findViewById(R.id.budgetLayout);
         Intrinsics.checkNotNullExpressionValue(budget, "view.budgetLayout");
         this.budgetLayout = budget;
         ImageView budgetIcon = (ImageView) view.findViewById(R.id.budgetIcon);
         Intrinsics.checkNotNullExpressionValue(budgetIcon, "view.budgetIcon");
         this.budgetIcon = budgetIcon;
         AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.icon);
         Intrinsics.checkNotNullExpressionValue(icon, "view.icon");
         this.categoryImage = icon;
         ImageView expandButton = (ImageView) view.findViewById(R.id.expandButton);
         Intrinsics.checkNotNullExpressionValue(expandButton, "view.expandButton");
         this.expandButton = expandButton;
         View expandOverlay = view.findViewById(R.id.expandOverlay);
         Intrinsics.checkNotNullExpressionValue(expandOverlay, "view.expandOverlay");
         this.expandOverlay = expandOverlay;
         AppCompatImageView selected = (AppCompatImageView) view.findViewById(R.id.selected);
         Intrinsics.checkNotNullExpressionValue(selected, "view.selected");
         this.selectedMark = selected;
      }

      @Override
      public void bind(CategoryListItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         if (!(item instanceof CategoryListItem.Category)) {
            throw new IllegalArgumentException("Failed requirement.");
         }
         CategoryListItem.Category category = (CategoryListItem.Category) item;
         String title = category.title;
         // An empty title is replaced by the csv_do_not_import string; for example a title of ""
         // becomes null here and that resource text is shown instead.
         if (title.length() <= 0) {
            title = null;
         }
         TextView titleView = this.titleView;
         titleView.setText(title == null ? titleView.getContext().getString(R.string.csv_do_not_import) : title);
         // Title color and, further down, background come from resource ids stored on the item, so
         // the item decides both.
         titleView.setTextColor(ColorCompat.getColor(titleView.getContext(), category.titleColorResId));
         TextView typeView = this.typeView;
         Context context = typeView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "type.context");
         // The inactive flag passed to the label builder is the negation of the item's isActive.
         typeView.setText(TypeText.build(category.type, context, !category.isActive));
         this.budgetFormatter.bindBudget(this.budgetLayout, this.budgetIcon, category.budgetInfo);
         CategoryIcon icon = category.icon;
         AppCompatImageView categoryImage = this.categoryImage;
         // An icon with an empty name hides both the image and the type text; any other icon
         // shows them again, so a recycled holder does not keep them hidden.
         if (icon.getName().length() > 0) {
            categoryImage.setVisibility(View.VISIBLE);
            typeView.setVisibility(View.VISIBLE);
            Context imageContext = categoryImage.getContext();
            Intrinsics.checkNotNullExpressionValue(imageContext, "categoryImage.context");
            categoryImage.setImageDrawable(icon.getDrawable(imageContext));
         } else {
            categoryImage.setVisibility(View.GONE);
            typeView.setVisibility(View.GONE);
         }
         ImageView expandButton = this.expandButton;
         // Visibility 0 is VISIBLE and 8 is GONE: the expand button shows only when the category
         // has at least one subcategory.
         expandButton.setVisibility(!((Collection) category.subcategories).isEmpty() ? 0 : 8);
         // A new touch listener is set on every bind so a recycled holder acts on the item it now
         // shows.
         this.expandOverlay.setOnTouchListener(new ExpandTouchListener(item, this));
         expandButton.setImageResource(category.expanded ? R.drawable.ic_expand_less_black : R.drawable.ic_expand_more_black);
         // The check mark is set both ways on each bind so a recycled row never keeps a stale
         // mark.
         this.selectedMark.setVisibility(category.id == this.selectedId ? 0 : 8);
         this.rootLayout.setBackgroundResource(category.backgroundResId);
         // Click handlers are likewise replaced on every bind for the current item.
         this.bindClickListener(item);
      }

      /**
       * Shared by category and subcategory holders; both handlers are built for the given item and
       * this holder.
       */
      public final void bindClickListener(CategoryListItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         CategoryClickHandler clickHandler = new CategoryClickHandler(item, this);
         View root = this.rootLayout;
         root.setOnClickListener(clickHandler);
         // listType is fixed per holder, so a SEARCH holder never receives a context menu listener
         // and none can linger after recycling.
         if (this.listType != CategoriesFragment.Type.SEARCH) {
            root.setOnCreateContextMenuListener(new CategoryContextMenuHandler(item, this));
         }
      }

      /**
       * Builds the colored type label shared by both row holders.
       */
      public static final class TypeText {
         // 0: income and expense, 1: income, 2: expense, anything else: both
         public static CharSequence build(int type, Context context, boolean inactive) {
            // Both labels are built before branching; income is colored by
            // TransactionColors.colorFor(0, inactive) and expense by colorFor(1, inactive).
            SpannableString income = new SpannableString(context.getString(R.string.income));
            CharSequence result = income;
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole string.
            income.setSpan(new ForegroundColorSpan(ColorCompat.getColor(context, TransactionColors.colorFor(0, inactive))), 0, income.length(), 33);
            SpannableString expense = new SpannableString(context.getString(R.string.expense));
            expense.setSpan(new ForegroundColorSpan(ColorCompat.getColor(context, TransactionColors.colorFor(1, inactive))), 0, expense.length(), 33);
            if (type != 0) {
               if (type != 1) {
                  if (type != 2) {
                     // TextUtils.concat keeps each part's span, so income and expense keep their
                     // own colors and the slash between them has none.
                     result = TextUtils.concat(result, "/", expense);
                     Intrinsics.checkNotNullExpressionValue(result, "concat(strIncome, strSlash, strExpense)");
                  } else {
                     result = expense;
                  }
               }
            } else {
               result = TextUtils.concat(result, "/", expense);
               Intrinsics.checkNotNullExpressionValue(result, "concat(strIncome, strSlash, strExpense)");
            }
            return result;
         }
      }
   }

   /**
    * Indented subcategory row with no expand control; reuses the category holder's view
    * references.
    */
   public static final class SubcategoryViewHolder extends CategoryAdapter.CategoryItemViewHolder {
      public final long selectedSubcategoryId;

      public SubcategoryViewHolder(View view, long selectedId, BudgetViewBinder budgetFormatter, CategoryAdapter.CategoryClickListener onItemClickListener, SubcategoryActionHandler actionHandler, CategoriesFragment.Type listType) {
         super(view, selectedId, budgetFormatter, onItemClickListener, actionHandler, listType);
         Intrinsics.checkNotNullParameter(budgetFormatter, "budgetFormatter");
         Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
         Intrinsics.checkNotNullParameter(listType, "listType");
         // Holds the same value as selectedId in the superclass.
         this.selectedSubcategoryId = selectedId;
         View startMargin = view.findViewById(R.id.startMarginView);
         Intrinsics.checkNotNullExpressionValue(startMargin, "view.startMarginView");
         // The start margin view is shown to indent the row and the expand overlay is hidden; bind
         // hides the overlay again each time.
         startMargin.setVisibility(0);
         View expandOverlay = view.findViewById(R.id.expandOverlay);
         Intrinsics.checkNotNullExpressionValue(expandOverlay, "view.expandOverlay");
         expandOverlay.setVisibility(8);
      }

      @Override
      public final void bind(CategoryListItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         if (!(item instanceof CategoryListItem.Subcategory)) {
            throw new IllegalArgumentException("Failed requirement.");
         }
         CategoryListItem.Subcategory subcategory = (CategoryListItem.Subcategory) item;
         TextView titleView = this.titleView;
         // Unlike a category, an empty subcategory title is shown as it is, with no substitute
         // text.
         titleView.setText(subcategory.title);
         titleView.setTextColor(ColorCompat.getColor(titleView.getContext(), subcategory.titleColorResId));
         TextView typeView = this.typeView;
         Context context = typeView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "type.context");
         typeView.setText(CategoryItemViewHolder.TypeText.build(subcategory.type, context, !subcategory.isActive));
         this.budgetFormatter.bindBudget(this.budgetLayout, this.budgetIcon, subcategory.budgetInfo);
         AppCompatImageView categoryImage = this.categoryImage;
         Context imageContext = categoryImage.getContext();
         Intrinsics.checkNotNullExpressionValue(imageContext, "categoryImage.context");
         // The icon is always set and never hidden; subcategory rows have their own view type, so
         // a category bind never leaves this holder's icon or type text hidden.
         categoryImage.setImageDrawable(subcategory.icon.getDrawable(imageContext));
         // Expand controls stay hidden on every bind.
         this.expandButton.setVisibility(8);
         this.expandOverlay.setVisibility(8);
         this.selectedMark.setVisibility(subcategory.id == this.selectedSubcategoryId ? 0 : 8);
         this.rootLayout.setBackgroundResource(subcategory.backgroundResId);
         this.bindClickListener(item);
      }
   }

   /**
    * Flat row list built once from the sectioned map; itemCount is its size.
    */
   public static final class ItemList {
      public final ArrayList items;
      public final int itemCount;

      public ItemList(Map<CategoryListItem.Section, ? extends List<CategoryListItem.Category>> sectionedCategories) {
         Intrinsics.checkNotNullParameter(sectionedCategories, "sectionedCategories");
         ArrayList list = new ArrayList<>();
         // Each section is followed by its categories, and each expanded category by its subcategories
         for (Map.Entry<CategoryListItem.Section, ? extends List<CategoryListItem.Category>> entry : sectionedCategories.entrySet()) {
            // For example, section A with category X expanded over subcategories x1 and x2, then
            // collapsed category Y, gives A, X, x1, x2, Y; order follows the map's iteration order
            // and each list's order.
            List sectionItems = ListUtils.mutableListOf(new CategoryListItem[]{entry.getKey()});
            Iterable categories = entry.getValue();
            ArrayList flattened = new ArrayList<>();
            for (CategoryListItem.Category category : (Iterable<CategoryListItem.Category>) categories) {
               List categoryItems = ListUtils.mutableListOf(new CategoryListItem[]{category});
               // A collapsed category contributes only its own row.
               if (category.expanded) {
                  categoryItems.addAll((Collection) category.subcategories);
               }
               CollectionsKt.addAll(flattened, categoryItems);
            }
            sectionItems.addAll(flattened);
            CollectionsKt.addAll(list, sectionItems);
         }
         this.items = list;
         this.itemCount = this.items.size();
      }

      public final CategoryListItem get(int position) {
         return (CategoryListItem) this.items.get(position);
      }
   }

   /**
    * Tells DiffUtil how rows of the previous and new flat lists relate.
    */
   public static final class DiffCallback extends DiffUtil.Callback {
      public final CategoryAdapter.ItemList oldData;
      public final CategoryAdapter.ItemList newData;

      public DiffCallback(CategoryAdapter.ItemList oldDataHolder, CategoryAdapter.ItemList newData) {
         super();
         Intrinsics.checkNotNullParameter(oldDataHolder, "oldDataHolder");
         this.oldData = oldDataHolder;
         this.newData = newData;
      }

      // Same contents
      @Override
      public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
         // Uses the items' equals; a category toggled in place is the same object in both lists,
         // so it compares equal and gets no change notification from the diff.
         return Intrinsics.areEqual(this.oldData.get(oldItemPosition), this.newData.get(newItemPosition));
      }

      // Same item: sections by title, categories and subcategories by id
      @Override
      public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
         CategoryListItem oldItem = this.oldData.get(oldItemPosition);
         CategoryListItem newItem = this.newData.get(newItemPosition);
         // Rows of different kinds are never treated as the same item.
         if (oldItem instanceof CategoryListItem.Section && newItem instanceof CategoryListItem.Section) {
            return Intrinsics.areEqual(((CategoryListItem.Section) oldItem).title, ((CategoryListItem.Section) newItem).title);
         }
         if (oldItem instanceof CategoryListItem.Category && newItem instanceof CategoryListItem.Category) {
            return ((CategoryListItem.Category) oldItem).id == ((CategoryListItem.Category) newItem).id;
         }
         return oldItem instanceof CategoryListItem.Subcategory && newItem instanceof CategoryListItem.Subcategory
               && ((CategoryListItem.Subcategory) oldItem).id == ((CategoryListItem.Subcategory) newItem).id;
      }

      @Override
      public final int getNewListSize() {
         return this.newData.itemCount;
      }

      @Override
      public final int getOldListSize() {
         return this.oldData.itemCount;
      }
   }
}
