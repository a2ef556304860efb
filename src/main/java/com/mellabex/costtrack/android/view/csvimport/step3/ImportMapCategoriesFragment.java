/*
 * Lets the user map each category from the CSV to a local category before finishing the import.
 * Rows come from the CSV repository's categoriesLiveData. Tapping a row stores it in the view
 * model's categoryForMap and opens the categories screen with request code 111. onFragmentResult
 * loads the chosen category, assigns it to the row with the same name, and reposts the list. The
 * complete menu item launches CompleteImportAction. The view model then answers through
 * showUnselectedWarning, which shows a yes/no dialog; importResults, which navigates to the
 * summary; and loadingState, which shows a titled progress indicator.
 */
package com.mellabex.costtrack.android.view.csvimport.step3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.csvimport.ImportResults;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.ActionCompleteDirections;
import unnamed.Category;
import unnamed.SearchCategoryAction;
import unnamed.CompleteImportAction;
import unnamed.CsvImportRepository;
import unnamed.EntityBase;
import unnamed.GeoTagMigration;
import unnamed.ImportCategoryAdapter;
import unnamed.ImportMapCategoriesViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import unnamed.LoadingErrorViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImportMapCategoriesFragment extends NavigationFragment {
    public static final int DEFAULT_ARG = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Created on the first getViewModel call; unlike the sheet-select screen, no Koin parameters
     * are passed.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelProvider());

    public final class ViewModelProvider extends Lambda implements Function0 {
        public ViewModelProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return ViewModelStoreOwnerExtKt.getViewModel(ImportMapCategoriesFragment.this, null, null, Reflection.getOrCreateKotlinClass(ImportMapCategoriesViewModel.class), null);
        }
    }

    @Override
    public void clearCaches() {
        this.viewCache.clear();
    }

    public final ImportMapCategoriesViewModel getViewModel() {
        return (ImportMapCategoriesViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates import_complete_menu, whose completeImport item starts the import in
        // onOptionsItemSelected.
        GeoTagMigration.inflateMenu(menu, "menu", menuInflater, "inflater", R.menu.import_complete_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_import_map_category, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCaches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            navigateUp();
        } else if (itemId == R.id.completeImport) {
            ImportMapCategoriesViewModel viewModel = getViewModel();
            // Skips the launch only while loadingState is exactly true, so repeated taps during an
            // import are ignored; null counts as not loading.
            if (!Intrinsics.areEqual(viewModel.loadingState.getValue(), true)) {
                LoadingErrorViewModel.launch(viewModel, null, new CompleteImportAction(viewModel, null), 3);
            }
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final class CategorySelected extends Lambda implements Function1 {
            public CategorySelected() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ImportCategory it = (ImportCategory) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // categoryForMap must be set before navigating, because onFragmentResult reads it
                // to know which row gets the chosen category.
                getViewModel().categoryForMap = it;
                CategoriesFragment.Type type = CategoriesFragment.Type.SEARCH;
                CategoriesFragment.CategoriesType type1 = CategoriesFragment.CategoriesType.IMPORT;

                long j = it.local.categoryId;
                SearchCategoryAction actionOpenCategories = new SearchCategoryAction(-2L, j, type1, type, false);

                // Request code 111 is the only code onFragmentResult acts on.
                navigate(actionOpenCategories, 111);
                return Unit.INSTANCE;
            }
        }
        final ImportCategoryAdapter adapter = new ImportCategoryAdapter(new CategorySelected());
        int importCategoriesView = R.id.importCategoriesView;
        View categoriesView = (View) viewCache.get(importCategoriesView);
        if (categoriesView == null) {
            View root = getView();
            if (root != null) {
                categoriesView = root.findViewById(importCategoriesView);
                if (categoriesView != null) {
                    viewCache.put(importCategoriesView, categoriesView);
                }
            }
        }
        ((RecyclerView) categoriesView).setAdapter(adapter);
        final class CategoriesListCallback extends Lambda implements Function1 {
            public CategoriesListCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List cats = (List) obj;
                adapter.submitList(cats);
                return Unit.INSTANCE;
            }
        }
        // Each list the CSV repository posts is handed to the adapter's submitList.
        observe(getViewModel().csvRepository.categoriesLiveData, new CategoriesListCallback());
        final class ImportResultsCallback extends Lambda implements Function1 {
            public ImportResultsCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ImportResults importResults = (ImportResults) obj;
                // Hides the progress indicator before navigating to the completion screen with the
                // results.
                getMainActivity().hideProgress();
                Intrinsics.checkNotNullExpressionValue(importResults, "it");
                ActionCompleteDirections action = new ActionCompleteDirections(importResults);
                navigate(action, -1);
                return Unit.INSTANCE;
            }
        }
        observe(getViewModel().importResults, new ImportResultsCallback());
        final class UnselectedWarningCallback extends Lambda implements Function1 {
            public UnselectedWarningCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Unit it = (Unit) obj;
                MainActivity activity = getMainActivity();
                // The warning names the "do not import" label as its format argument, so the text
                // matches what the user sees on the unselected rows.
                String message = getString(R.string.csv_some_categories_not_selected, getString(R.string.csv_do_not_import));
                Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026import)\n                )");

                // The dialog has yes and no buttons and 0 for the neutral button; only yes has an
                // effect, through ImportCategoriesDialogListener.
                activity.showDialog(message, R.string.yes, R.string.no, 0, new ImportCategoriesDialogListener(ImportMapCategoriesFragment.this));
                return Unit.INSTANCE;
            }
        }
        observe(getViewModel().showUnselectedWarning, new UnselectedWarningCallback());
        final class ProgressCallback extends Lambda implements Function1 {
            public ProgressCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                boolean isProgress = (Boolean) obj;
                if (isProgress) {
                    MainActivity activity = getMainActivity();
                    String title = getString(R.string.import_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.import_title)");

                    // While loading, the progress indicator shows the import title, unlike the
                    // untitled indicator on the sheet-select screen.
                    activity.showProgress(title);
                }
                else {
                    getMainActivity().hideProgress();
                }
                return Unit.INSTANCE;
            }
        }
        observe(getViewModel().loadingState, new ProgressCallback());
    }

    @Override
    public final void onFragmentResult(int i, Bundle bundle) {
        // Results with any other request code are ignored.
        if (i == 111) {
            // Bundle.getLong returns 0 if the category_selected key is missing.
            long selectedCategoryId = bundle.getLong("category_selected");
            ImportMapCategoriesViewModel viewModel = getViewModel();
            EntityBase entity = viewModel.categoryRepository.getItem(selectedCategoryId);
            // Converts the repository record for the chosen id into a Category to store on the
            // row.
            Category selectedCategory = Category.LocalCategoryCreator.fromRecord(entity);
            ImportCategory categoryForMap = viewModel.categoryForMap;
            // Throws if no row was tapped in this view model's lifetime, because the result cannot
            // be matched to a row.
            if (categoryForMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryForMap");
                throw null;
            }
            CsvImportRepository csvRepository = viewModel.csvRepository;
            MutableLiveData<List<ImportCategory>> categories = csvRepository.categoriesLiveData;
            List<ImportCategory> list = categories.getValue();
            // With no list posted yet, nothing is changed.
            if (list != null) {
                ImportCategory found = null;
                // Matches by name and takes the first hit. Example: with rows "Food" and "Travel"
                // and categoryForMap named "Travel", the second row gets the new local category.
                for (ImportCategory item : list) {
                    if (Intrinsics.areEqual(item.name, categoryForMap.name)) {
                        found = item;
                        break;
                    }
                }
                if (found != null) {
                    found.local = selectedCategory;
                }
                // The row was changed in place, so the same list is set again to notify observers
                // of categoriesLiveData.
                categories.setValue(list);
            }
        }
    }
}
