/*
 * Shows categories grouped in sections and filtered by a search box, and either returns the tapped
 * one or opens it for editing. The navigation arguments give the mode (type), which categories to
 * load (categoriesType, parentCategoryId) and the preselected id. The ViewModel is built from
 * parentCategoryId and categoriesType and publishes sections through LiveData. Every emission, and
 * every change of the search text, passes through filter before it reaches the adapter. onResume
 * asks the ViewModel to load again, and so does closing the delete dialog.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.phelat.navigationresult.NavigationResult;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import unnamed.BudgetViewBinder;
import unnamed.CategoriesFragmentArgs;
import unnamed.CategoriesViewModel;
import unnamed.CategoryAdapter;
import unnamed.CategoryDeleteClickListener;
import unnamed.CategoryListItem;
import unnamed.EditCategoryAction;
import unnamed.SettingsPrefs;

/**
 * The categories list (J25): active and archived categories with their subcategories. In EDIT mode
 * a tap opens the category editor and a long press offers to delete it; in SEARCH mode a tap hands
 * the category back to the screen that asked for it.
 */
public final class CategoriesFragment extends NavigationFragment implements CategoryAdapter.CategoryClickListener,
        SearchView.OnQueryTextListener {
    /** Request code under which the screens that pick a category wait for "category_selected". */
    private static final int SELECT_CATEGORY_REQUEST = 111;

    /** What a tap on a category does. */
    public enum Type {
        EDIT,
        SEARCH
    }

    /** Which categories the list is opened for. */
    public enum CategoriesType {
        BOTH,
        IMPORT
    }

    /**
     * Parses the navigation arguments on the first getValue and reuses them; every later read of
     * the arguments in this class goes through it.
     */
    public final NavArgsLazy<CategoriesFragmentArgs> args =
            new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CategoriesFragmentArgs.class), this::requireArguments);

    /**
     * Fetches SettingsPrefs from Koin on the first getValue only.
     */
    public final Lazy<SettingsPrefs> settingsPrefsDelegate = LazyKt.lazy(() -> (SettingsPrefs) ComponentCallbackExtKt
            .getKoin(this).get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null));

    /**
     * Koin keeps the ViewModel in this fragment's store; the parameter lambda runs only when the
     * ViewModel is first created there.
     */
    public final Lazy<CategoriesViewModel> viewModelDelegate = LazyKt.lazy(() -> ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
            JvmClassMappingKt.getKotlinClass(CategoriesViewModel.class),
            () -> DefinitionParametersKt.parametersOf(args.getValue().parentCategoryId, args.getValue().categoriesType)));

    /**
     * Created in onViewCreated; the sections observer and onQueryTextChange both hand it filtered
     * sections.
     */
    public CategoryAdapter adapter;

    /** The search box's text; the list keeps the categories whose name holds it, in any case. */
    private String query = "";

    /**
     * Creates the ViewModel on the first call.
     */
    public final CategoriesViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the screen's own toolbar, as on the other screens: it holds the search and the add button
        getMainActivity().setSupportActionBar(view.findViewById(R.id.toolbar));
        getMainActivity().setTitle(R.string.categories);
        CategoriesFragmentArgs arguments = args.getValue();
        // Passed to the adapter together with this fragment as its click listener, the mode and
        // the preselected id.
        BudgetViewBinder budgetViewBinder = (BudgetViewBinder) new ComponentGetter(this).invoke();
        adapter = new CategoryAdapter(this, budgetViewBinder, arguments.type, arguments.selectedId);
        ((RecyclerView) view.findViewById(R.id.categoryList)).setAdapter(adapter);
        // Bound to the view's lifecycle, so a recreated view gets a fresh observer and none
        // outlives its view; each emission is filtered with the current query.
        getViewModel().sections.observe(getViewLifecycleOwner(), sections -> adapter.setSections(filter(sections)));
    }

    /**
     * Returns a new map that keeps the sections' iteration order, holds in each section only the
     * categories whose lowercased title contains query, and drops sections left empty. With query
     * "fo" and a section of "Food" and "Rent", only "Food" stays. An empty query keeps every
     * category but still drops sections that had none.
     */
    private Map<CategoryListItem.Section, List<CategoryListItem.Category>> filter(
            Map<CategoryListItem.Section, List<CategoryListItem.Category>> sections) {
        Map<CategoryListItem.Section, List<CategoryListItem.Category>> result = new LinkedHashMap<>();
        for (Map.Entry<CategoryListItem.Section, List<CategoryListItem.Category>> section : sections.entrySet()) {
            List<CategoryListItem.Category> found = new ArrayList<>();
            for (CategoryListItem.Category category : section.getValue()) {
                // Lowercased with the same default locale as query, so "Food" and "FOOD" both
                // match "food".
                if (category.title.toLowerCase(Locale.getDefault()).contains(query)) {
                    found.add(category);
                }
            }
            if (!found.isEmpty()) {
                result.put(section.getKey(), found);
            }
        }
        return result;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A null text is read as empty, which matches every category.
        query = newText == null ? "" : newText.toLowerCase(Locale.getDefault());
        // Before the first load there is nothing to filter; the observer filters the value when it
        // comes.
        if (getViewModel().sections.getValue() != null) {
            adapter.setSections(filter(getViewModel().sections.getValue()));
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // Returning false leaves the submit to SearchView's default handling; the list is already
        // filtered as the text changes.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
        // setupSearchView comes from the base class; this fragment receives the query changes.
        setupSearchView(menu.findItem(R.id.searchActionItem), getString(R.string.category_name), this);
        // In EDIT mode the list offers to add a category (the editor with categoryId -1).
        if (args.getValue().type == Type.EDIT) {
            inflater.inflate(R.menu.sheet_group_edit_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than addButton go to the base class.
        if (item.getItemId() != R.id.addButton) {
            return super.onOptionsItemSelected(item);
        }
        // The new category goes under the list's parentCategoryId.
        NavHostFragment.findNavController(this).navigate(new EditCategoryAction(-1L, args.getValue().parentCategoryId));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again each time, so changes made in the editor show on return.
        getViewModel().loadSections();
    }

    @Override
    public void onItemClick(ConstraintLayout view, CategoryListItem item) {
        // Works for categories and subcategories alike.
        long id = itemId(item);
        if (args.getValue().type == Type.SEARCH) {
            Bundle result = new Bundle();
            result.putLong("category_selected", id);
            // The id goes back under "category_selected" to the screen waiting on
            // SELECT_CATEGORY_REQUEST, and this screen closes.
            NavigationResult.navigateUpWithResult(this, SELECT_CATEGORY_REQUEST, result);
        } else {
            // In EDIT mode a tap opens the editor for that id.
            NavHostFragment.findNavController(this).navigate(new EditCategoryAction(id, -2L));
        }
    }

    @Override
    public void onItemContextMenu(ConstraintLayout view, CategoryListItem item) {
        // Long presses do nothing outside EDIT mode.
        if (args.getValue().type != Type.EDIT) {
            return;
        }
        // The item must be a Category or a Subcategory; any other kind fails this cast, and the
        // same holds in itemId.
        String title = item instanceof CategoryListItem.Category
                ? ((CategoryListItem.Category) item).title : ((CategoryListItem.Subcategory) item).title;
        // The delete itself runs in CategoryDeleteClickListener with the item's id. The dismiss
        // listener reloads after both delete and cancel, so the list shows the result either way.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.category_delete_confirmation, title))
                .setPositiveButton(R.string.delete, new CategoryDeleteClickListener(this, itemId(item)))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> getViewModel().loadSections())
                .show();
    }

    /**
     * Reads the id from whichever of the two kinds the item is.
     */
    private static long itemId(CategoryListItem item) {
        return item instanceof CategoryListItem.Category
                ? ((CategoryListItem.Category) item).id : ((CategoryListItem.Subcategory) item).id;
    }
}
