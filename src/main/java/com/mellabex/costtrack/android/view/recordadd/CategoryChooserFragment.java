/*
 * Shows a grid of categories for the record being added, with a search item first and an add item
 * last, plus a header with the chosen category's title and budget. onCreate reads size arguments.
 * onViewCreated loads the items, builds the adapter and grid, shows the initial category, sizes
 * the grid, then listens for category events from a SheetState view model scoped to the record
 * navigation graph. Clicks on search or add post requests to that view model; other clicks select
 * the category, refresh the header and publish the choice. resizeGrid derives columns and rows
 * from the width and, when the grid is embedded, fits the surrounding details frame.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.BudgetLayout;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.BudgetInfo;
import unnamed.BudgetViewBinder;
import unnamed.CategoryGridAdapter;
import unnamed.CategoryIcon;
import unnamed.CategoryOrderComparator;
import unnamed.CategoryUsageComparator;
import androidx.core.content.ContextCompat;
import unnamed.EntityBase;
import unnamed.FragmentObserver;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import unnamed.LedgerRepository;
import unnamed.ListUtils;
import unnamed.Logger3;
import kotlin.Pair;
import unnamed.Record;
import unnamed.SettingsPrefs;
import unnamed.SheetState;
import unnamed.TrackerRepository;

/**
 * Fragment with a grid where categories and other options for the selection are placed.
 */
public final class CategoryChooserFragment extends InteractionComponentFragment implements CategoryGridAdapter.OnItemClickListener {

    public static final int DEFAULT_TYPE = 0;

    public RecyclerView tableGrid;

    public CategoryGridAdapter adapter;

    public GridLayoutManager layoutManager;

    /**
     * Width in pixels from the width argument; resizeGrid splits it into columns, and it stays 0
     * when no arguments are given.
     */
    public int width;

    /**
     * Height taken off the host layout's height when resizeGrid works out how much room the
     * details frame may use.
     */
    public int instrumentsHeight;

    /**
     * View-by-id cache for findCachedView, emptied in onDestroyView so no views from a destroyed
     * hierarchy are handed out.
     */
    public final java.util.LinkedHashMap viewCache4;

    /**
     * SheetState view model, created on first use with the record interaction graph's back stack
     * entry as its owner. Because of that owner, events posted here reach other screens in that
     * graph.
     */
    public final Lazy viewModelLazy$delegate;

    public final Lazy rateRepositoryLazy$delegate;

    public final Lazy budgetHelperLazy$delegate;

    /**
     * The value -2 marks no chosen category. It is the fallback for the category argument and
     * makes showCategory show an empty title and no budget.
     */
    public final long noCategoryId;

    @Override
    public final void clearViewCache() {
        this.viewCache4.clear();
    }

    /**
     * Returns null when the fragment has no view yet or the id is not in it; only found views are
     * stored.
     */
    public final View findCachedView(int id) {
        View cached;
        java.util.LinkedHashMap cachedView = this.viewCache4;
        View view = (View)cachedView.get(id);
        if(view == null) {
            View root = this.getView();
            cached = null;
            if(root != null) {
                cached = root.findViewById(id);
                if(cached != null) {
                    ((java.util.Map)cachedView).put(id, cached);
                    return cached;
                }
            }

            return cached;
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.categoryGrid);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.categoryGrid)");
        this.tableGrid = (RecyclerView)findViewById;
        Bundle arguments = this.getArguments();
        // Without arguments the type is 1, which loadItems treats like every other nonzero type.
        int type = arguments != null ? arguments.getInt("type_arg") : 1;
        Bundle bundle = this.getArguments();
        long categoryId = this.noCategoryId;
        if(bundle != null) {
            categoryId = bundle.getLong("category_arg");
        }

        ArrayList items = this.loadItems(type);
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.adapter = new CategoryGridAdapter(requireContext, this, items, categoryId);
        // A span count of 1 is only a start; resizeGrid sets the real column count once the items
        // are known.
        this.layoutManager = new GridLayoutManager(this.getActivity(), 1);
        RecyclerView tableGrid = this.tableGrid;
        if(tableGrid != null) {
            tableGrid.setLayoutManager(this.layoutManager);
            RecyclerView grid = this.tableGrid;
            if(grid != null) {
                CategoryGridAdapter adapter = this.adapter;
                if(adapter != null) {
                    grid.setAdapter(adapter);
                    // The header is filled before resizeGrid, which measures the budget layout's
                    // visibility and text to size the frame.
                    this.showCategory(categoryId);
                    this.resizeGrid(items.size());
                    ((SheetState)this.viewModelLazy$delegate.getValue()).categoryEvents.observe(this.getViewLifecycleOwner(), this::onCategoryEvent);
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("tableGrid");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("tableGrid");
        throw null;
    }

    @Override
    public final void onItemClick(int position, View view) {
        CategoryGridAdapter adapter = this.adapter;
        if(adapter != null) {
            CategoryItem item;
            // A position outside the list falls back to the first item, which is always the search
            // item.
            try {
                item = adapter.items.get(position);
            } catch (IndexOutOfBoundsException e) {
                item = adapter.items.get(0);
            }
            long itemId = item.id;
            Lazy viewModelLazy = this.viewModelLazy$delegate;
            // -6 is the "add" item, -7 is the "search" item
            if(itemId == -6) {
                ((SheetState)viewModelLazy.getValue()).addCategoryRequested.setValue(null);
            }else if(itemId == -7) {
                ((SheetState)viewModelLazy.getValue()).searchRequested.setValue(null);
            }else {
                // For a real category the header changes, and the grid is resized because the
                // budget line may now need one or two text lines.
                this.showCategory(itemId);
                adapter = this.adapter;
                if(adapter != null) {
                    this.resizeGrid(adapter.getItemCount());
                    adapter = this.adapter;
                    if(adapter != null) {
                        // selectedId decides which cell the adapter marks; notifyDataSetChanged
                        // redraws every cell so the old mark disappears.
                        adapter.selectedId = item.id;
                        adapter.notifyDataSetChanged();
                        ((SheetState)viewModelLazy.getValue()).categorySelected.setValue(itemId);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Builds a fixed option tile from string and drawable resources, tinted with the icon tint
     * color and with no budget color. It throws if the drawable cannot be loaded.
     */
    public final CategoryItem createItem(int titleId, int iconId, long id) {
        String string = this.getResources().getString(titleId);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(titleResId)");
        Resources resources = this.getResources();
        Resources.Theme theme = this.requireActivity().getTheme();
        Drawable drawable = resources.getDrawable(iconId, theme);
        if(drawable != null) {
            // SRC_ATOP keeps the icon's shape and paints it in the tint color.
            drawable.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.colorTintIcon), PorterDuff.Mode.SRC_ATOP);
        }else {
            drawable = null;
        }

        Intrinsics.checkNotNull(drawable);
        return new CategoryItem(string, drawable, id, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_category_chooser, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the cached views are dropped together with the view hierarchy.
        this.clearViewCache();
    }

    /**
     * Maps type 0 to entity type 1 and any other type to 2. The query chains a match on that type,
     * a match on type 0 and an exclusion of id -1 in Realm's order of conditions.
     */
    public final ArrayList loadItems(int type) {
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        SettingsPrefs settings = new SettingsPrefs(requireContext);
        int entityType = type == 0 ? 1 : 2;
        LedgerRepository repository = this.getInteractionComponent();
        int categoryOrder = settings.getCategoryOrder();
        Realm realm = repository.getRealm();
        RealmQuery query = repository.getRealm().where(EntityBase.class);
        query.equalTo("type", entityType);
        query.or();
        query.equalTo("type", 0);
        query.notEqualTo("id", -1L);
        // copyFromRealm yields plain objects, so the list can be sorted and read without a live
        // Realm result.
        java.util.List categories = realm.copyFromRealm(query.findAll());
        // Category order setting 0 sorts with CategoryOrderComparator; any other value sorts by
        // usage, based on every stored Record.
        if(categoryOrder == 0) {
            // Sorting is skipped for lists of zero or one category, where there is nothing to
            // order.
            if(categories.size() > 1) {
                CollectionsKt.sortWith(categories, new CategoryOrderComparator<>());
            }
        }else {
            RealmResults records = ((Realm)repository.recordOperations.realm).where(Record.class).findAll();
            // group the records by their category
            LinkedHashMap recordsByCategory = new LinkedHashMap<>();
            Iterator recordIterator = records.iterator();
            while(recordIterator.hasNext()) {
                Object record = recordIterator.next();
                Long categoryId = ((Record)record).getItemId();
                // Records with the same item id share one list, and keys keep the order in which
                // their first record was seen.
                Object group = recordsByCategory.get(categoryId);
                if(group == null) {
                    group = new ArrayList<>();
                    recordsByCategory.put(categoryId, group);
                }
                ((List)group).add(record);
            }

            if(categories.size() > 1) {
                CollectionsKt.sortWith(categories, new CategoryUsageComparator<>(recordsByCategory));
            }
        }

        ArrayList filteredCategories = new ArrayList<>();
        Iterator categoryIterator = categories.iterator();
        while(categoryIterator.hasNext()) {
            Object category = categoryIterator.next();
            if(((EntityBase)category).isDeleted()) {
                filteredCategories.add(category);
            }
        }

        // Each kept category becomes an item with its icon and, when a budget exists, a color
        // chosen from the budget percent; without a budget the color stays null.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredCategories, 10));
        Iterator filteredIterator = filteredCategories.iterator();
        while(filteredIterator.hasNext()) {
            EntityBase category = (EntityBase)filteredIterator.next();
            BudgetInfo budget = ((TrackerRepository)this.rateRepositoryLazy$delegate.getValue()).getBudget(category.getEntityId(), category.getPosition());
            String title = category.getName();
            CategoryIcon icon = Logger3.getCategoryIcon(category);
            Context requireContext2 = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            items.add(new CategoryItem(title, icon.getDrawable(requireContext2), category.getEntityId(), budget != null ? Integer.valueOf(((BudgetViewBinder)this.budgetHelperLazy$delegate.getValue()).colorForPercent(budget.percent)) : null));
        }

        // Gives search, then the categories, then add; for example, three categories give five
        // items with ids -7, the three category ids, then -6.
        return (ArrayList) CollectionsKt.flatten((Iterable)ListUtils.listOfOrEmpty(ListUtils.singletonListOf(this.createItem(R.string.search, R.drawable.ic_category_search, -7L)), items, ListUtils.singletonListOf(this.createItem(R.string.add, R.drawable.ic_category_add, -6L))));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Missing arguments leave width and instrumentsHeight at 0.
        if(arguments != null) {
            arguments.getBoolean("previous_dest");
            this.width = arguments.getInt("width");
            this.instrumentsHeight = arguments.getInt("instruments_height");
        }
    }

    public CategoryChooserFragment() {
        super();
        this.viewCache4 = new java.util.LinkedHashMap();
        // The lazy delegates delay the Koin and navigation lookups until first use, when the
        // fragment is attached and its nav graph is reachable.
        this.viewModelLazy$delegate = LazyKt.lazy(new SheetStateProvider(this, new NavGraphProvider(this)));
        this.rateRepositoryLazy$delegate = LazyKt.lazy(new RateRepositoryProvider(this));
        this.budgetHelperLazy$delegate = LazyKt.lazy(new BudgetHelperProvider(this));
        this.noCategoryId = -2;
    }

    /**
     * Worked example: width 1000 and cell size 150 give ratio 6.67, rounded up to 7 columns, so
     * each column is 142 px wide. Twelve items give 12/7 = 1.71, rounded up to 2 rows. An exact
     * ratio such as 1000/125 = 8 stays at 8 columns. Because columns round up, cells end up at
     * most size_60 wide.
     */
    public final void resizeGrid(int itemCount) {
        int gridWidth = this.width;
        float cellSize = this.getResources().getDimension(R.dimen.size_60);
        float rVal = (float)gridWidth;
        float columnRatio = rVal / cellSize;
        // partial columns and rows are rounded up
        float column = ((float)((int)(columnRatio % 1f != 0f ? columnRatio + 1f : columnRatio))) * 1f;
        float rowRatio = ((float)itemCount) / column;
        int colWidth = (int)(rVal / column);
        float rowCount = rowRatio % 1f != 0f ? rowRatio + 1f : rowRatio;
        // The grid height is the row count times the size_65 row height, rounded to whole pixels.
        int height = ((int)rowCount) * ListUtils.roundToInt(this.getResources().getDimension(R.dimen.size_65));
        CategoryGridAdapter adapter = this.adapter;
        if(adapter != null) {
            adapter.itemWidth = colWidth;
            GridLayoutManager layoutManager = this.layoutManager;
            if(layoutManager != null) {
                layoutManager.setSpanCount(((int)column));
                androidx.navigation.NavDestination currentDestination = AndroidUtils.getNavController(this).getCurrentDestination();
                androidx.navigation.NavDestination currentDestinationCopy = null;
                if(currentDestination != null) {
                    currentDestinationCopy = currentDestination;
                }

                // When the chooser is itself the current destination, frame and grid heights are
                // left alone and only the span count and cell width change.
                boolean isChooserDestination = currentDestinationCopy != null && currentDestinationCopy.getId() == R.id.categoryChooserFragment;
                if(!isChooserDestination) {
                    Fragment parentFragment = this.getParentFragment();
                    Intrinsics.checkNotNull(parentFragment);
                    // The details frame belongs to the fragment above the NavHostFragment that
                    // holds this fragment.
                    View frameDetails = ((NavHostFragment)parentFragment).requireParentFragment().requireView().findViewById(R.id.frameDetails);
                    int minimumHeight = (int)this.getResources().getDimension(R.dimen.size_220);
                    // The room comes from rootLayout, or from mainContainer when the activity has
                    // no rootLayout, minus instrumentsHeight.
                    View targetPrev = this.requireActivity().findViewById(R.id.rootLayout);
                    if(targetPrev == null) {
                        targetPrev = this.requireActivity().findViewById(R.id.mainContainer);
                    }

                    int currentHeight = targetPrev.getHeight() - this.instrumentsHeight;
                    Rect contentRect = new Rect();
                    Activity hostActivity = this.getActivity();
                    Window window = null;
                    if(hostActivity != null) {
                        window = hostActivity.getWindow();
                    }

                    if(window != null) {
                        View decorView = window.getDecorView();
                        if(decorView != null) {
                            decorView.getWindowVisibleDisplayFrame(contentRect);
                        }
                    }

                    // Subtracts the top of the visible display frame; without a window or decor
                    // view the rectangle stays empty and its top is 0.
                    int bottomPadding = currentHeight - contentRect.top;
                    // The content needs the row heights plus a size_25 strip rounded up plus 2 px.
                    int gridHeight = ((int)((float)Math.ceil(((double)this.getResources().getDimension(R.dimen.size_25))))) + height + 2;
                    BudgetLayout budgetLayout = (BudgetLayout)this.findCachedView(R.id.budgetLayout);
                    int layoutWidth = this.width;
                    int budgetHeight;
                    // Visibility 0 is View.VISIBLE. In that case the budget line adds its vertical
                    // padding plus one text line, or two when needsSecondLine says the value does
                    // not fit the width.
                    if(budgetLayout.getVisibility() == 0) {
                        Paint.FontMetrics fontMetrics = ((TextView)budgetLayout.findCachedViewById(R.id.budgetValue)).getPaint().getFontMetrics();
                        float lineHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading;
                        int paddingTop = budgetLayout.getPaddingTop();
                        budgetHeight = budgetLayout.getPaddingBottom() + paddingTop + ((int)((float)(budgetLayout.needsSecondLine(layoutWidth) ? Math.ceil(lineHeight * 2) : Math.ceil(lineHeight))));
                    }else {
                        budgetHeight = 0;
                    }

                    int contentHeight = gridHeight + budgetHeight;
                    int frameHeight = minimumHeight;
                    // The frame height is bounded by the minimum and the room. Content below
                    // minimumHeight gets minimumHeight, content at or above bottomPadding gets
                    // bottomPadding (even below the minimum), and anything between keeps its own
                    // height. For example, minimum 550 and room 900 give 550 for content 400, 700
                    // for content 700, and 900 for content 1000.
                    if(minimumHeight <= contentHeight && contentHeight < bottomPadding) {
                        frameHeight = contentHeight;
                    }else if(contentHeight >= bottomPadding) {
                        frameHeight = bottomPadding;
                    }

                    frameDetails.getLayoutParams().height = frameHeight;
                    View grid = this.tableGrid;
                    if(grid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tableGrid");
                        throw null;
                    }

                    // The grid itself takes only the rows' height, while the frame also holds the
                    // header and budget.
                    grid.getLayoutParams().height = height;
                }

                adapter = this.adapter;
                if(adapter != null) {
                    // Rebinding makes every cell pick up the new itemWidth.
                    adapter.notifyDataSetChanged();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /** The grid shows and checks the category it is told of, e.g. one added or found. */
    public final void onCategoryEvent(Long id) {
        this.showCategory(id);
        this.adapter.selectedId = id;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Fills the header. noCategoryId gives an empty title and no budget; any other id is looked up
     * through the interaction component, and its budget comes from the tracker repository.
     */
    public final void showCategory(long id) {
        Pair titleAndBudget;
        if(id == this.noCategoryId) {
            titleAndBudget = new Pair<>("", null);
        }else {
            EntityBase category = this.getInteractionComponent().getItemById(id);
            BudgetInfo categoryBudget = ((TrackerRepository)this.rateRepositoryLazy$delegate.getValue()).getBudget(id, category.getPosition());
            String categoryTitle = category.getName();
            titleAndBudget = new Pair<>(categoryTitle, categoryBudget);
        }

        String title = ((String)titleAndBudget.getFirst());
        BudgetInfo budget = ((BudgetInfo)titleAndBudget.getSecond());
        ((TextView)this.findCachedView(R.id.title)).setText(title);
        BudgetViewBinder binder = (BudgetViewBinder)this.budgetHelperLazy$delegate.getValue();
        BudgetLayout budgetLayout = (BudgetLayout)this.findCachedView(R.id.budgetLayout);
        Intrinsics.checkNotNullExpressionValue(budgetLayout, "budgetLayout");
        // The budget goes to the binder as it is, null when no category is chosen or the category
        // has no budget.
        binder.bindBudget(budgetLayout, null, budget);
    }

    /**
     * One grid cell. Its id is a category id or one of the option markers -7 and -6, and its color
     * is null when no budget applies.
     */
    public final class CategoryItem {
        public final String title;
        public final Drawable icon;
        public final long id;
        public final Integer color;

        public CategoryItem(String title, Drawable icon, long id, Integer color) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.icon = icon;
            this.id = id;
            this.color = color;
        }
    }
}
