/*
 * Lets the user pick which existing local sheet receives an imported CSV sheet, or create a new
 * one. The import sheet arrives in the navigation arguments and is handed to the view model as a
 * Koin parameter when the view model is first requested. Repository rows pass through
 * SheetListTransform into the adapter. Tapping a row calls updateSheet, and three view-model
 * streams then drive the screen: invalidSheet shows a currency dialog, sheetUpdated navigates
 * back, and loadingState toggles the activity's progress indicator. The add button opens sheet
 * creation or purchases, and any fragment result refetches the sheets.
 */
package com.mellabex.costtrack.android.view.csvimport.step2.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;
import unnamed.AndroidUtils;
import unnamed.GeoTagMigration;
import unnamed.ImageStorage;
import unnamed.ImportSelectSheetFragmentArgs;
import unnamed.FetchSheetsWork;
import unnamed.ImportSheetViewModel;
import unnamed.ImportSheetsAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoadingErrorViewModel;
import unnamed.LocalSheet;
import androidx.navigation.NavArgsLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import unnamed.SheetBalanceService;
import unnamed.SheetDialogClickListener;
import unnamed.SheetListTransform;
import androidx.appcompat.view.ContextThemeWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ImportSelectSheetFragment extends NavigationFragment {
    public static final int defaultIndex = 0;
    /**
     * Maps a view id to the View found under this fragment's root, so findViewById runs at most
     * once per id; clearCaches empties it when the view is destroyed so a later view hierarchy
     * never gets a stale View.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Parses ImportSelectSheetFragmentArgs from the fragment arguments on first getValue;
     * ArgsProvider throws IllegalStateException if the arguments bundle is null.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ImportSelectSheetFragmentArgs.class), new ArgsProvider());
    /**
     * Built on the first getViewModel call, not at construction, so the arguments are only read
     * once the fragment has them.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelProvider());
    public final class ArgsProvider extends Lambda implements Function0 {
        public ArgsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Bundle bundle = ImportSelectSheetFragment.this.getArguments();
            if (bundle == null) {
                throw new IllegalStateException(GeoTagMigration.concatWithFragment("Fragment ", ImportSelectSheetFragment.this, " has null arguments"));
            }
            return bundle;
        }
    }
    public final class SheetsProvider extends Lambda implements Function0 {
        public SheetsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Passes the import sheet from the navigation arguments as the only definition
            // parameter, which means the arguments must be present the first time the view model
            // is requested.
            return DefinitionParametersKt.parametersOf(((ImportSelectSheetFragmentArgs) ImportSelectSheetFragment.this.navArgs.getValue()).importSheet);
        }
    }
    public final class ViewModelProvider extends Lambda implements Function0 {
        public ViewModelProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Resolves the view model through Koin, scoped to this fragment's ViewModelStore, so
            // the same instance survives configuration changes.
            return ViewModelStoreOwnerExtKt.getViewModel(ImportSelectSheetFragment.this, null, null, Reflection.getOrCreateKotlinClass(ImportSheetViewModel.class), new SheetsProvider());
        }
    }

    @Override
    public void clearCaches() {
        this.viewCache.clear();
    }

    public final ImportSheetViewModel getViewModel() {
        return (ImportSheetViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates sheet_group_edit_menu into the menu; its addButton item is handled in
        // onOptionsItemSelected.
        GeoTagMigration.inflateMenu(menu, "menu", menuInflater, "inflater", R.menu.sheet_group_edit_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_import_select_sheet, viewGroup, false);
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
        } else if (itemId == R.id.addButton) {
            SheetBalanceService sheetService = getViewModel().sheetRepository;
            // A new sheet may be created with a purchase or below the sheet count limit; otherwise purchases open.
            boolean shouldAddSheet = sheetService.sharedPrefs.isPremium() || sheetService.countSheets() < 5L;
            if (shouldAddSheet) {
                Bundle arguments = new Bundle();
                arguments.putString("sheetId", "");
                // Request code 113 goes into both the bundle and the requestCode field;
                // onFragmentResult does not check the code, so any returning result triggers a
                // refetch.
                arguments.putInt("fragment:requestCode", 113);
                requestCode = 113;
                AndroidUtils.getNavController(this).navigate(R.id.action_create_sheet, arguments, null);
            } else {
                Bundle arguments = new Bundle();
                requestCode = arguments.getInt("fragment:requestCode", -1);
                AndroidUtils.getNavController(this).navigate(R.id.openPurchasesAction, arguments, null);
            }
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Forwards the tapped sheet to updateSheet with false; what happens next arrives through
        // the invalidSheet or sheetUpdated observers below.
        final class SheetSelected extends Lambda implements Function1 {
            public SheetSelected() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                LocalSheet it = (LocalSheet) obj;
                Intrinsics.checkNotNullParameter(it, "sheet");
                getViewModel().updateSheet(it, false);
                return Unit.INSTANCE;
            }
        }
        final ImportSheetsAdapter adapter = new ImportSheetsAdapter(new SheetSelected());
        int localColumnsView = R.id.localColumnsView;
        // The view is looked up from the cache first; on a miss it is searched under getView() and
        // cached only when found.
        View columnsView = (View) viewCache.get(localColumnsView);
        if (columnsView == null) {
            View root = getView();
            if (root != null) {
                columnsView = root.findViewById(localColumnsView);
                if (columnsView != null) {
                    viewCache.put(localColumnsView, columnsView);
                }
            }
        }
        ((RecyclerView) columnsView).setAdapter(adapter);
        final class SheetsListCallback extends Lambda implements Function1 {
            public SheetsListCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List sheets = (List) obj;
                Intrinsics.checkNotNullParameter(sheets, "it");
                adapter.setItems(sheets);
                return Unit.INSTANCE;
            }
        }
        ImportSheetViewModel viewModel = getViewModel();
        // Maps the repository's rowsLiveData through SheetListTransform with this view model, and
        // passes each mapped list to the adapter through SheetsListCallback.
        observe((androidx.lifecycle.MutableLiveData) androidx.lifecycle.Transformations.map(viewModel.repository.rowsLiveData,
                new SheetListTransform<>(viewModel)),
                new SheetsListCallback());
        final class CurrencyWarningCallback extends Lambda implements Function1 {
            public CurrencyWarningCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                LocalSheet localSheet = (LocalSheet) obj;
                // The dialog is themed with DayNightDialog by wrapping the view's context.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(view.getContext(), R.style.DayNightDialog));
                String message;
                // A blank currency (empty or whitespace only) on the import sheet selects the
                // message that names only the sheet title; otherwise the message names both the
                // import currency and the sheet title.
                if (StringsKt.isBlank(((ImportSelectSheetFragmentArgs) navArgs.getValue()).importSheet.currency)) {
                    message = getString(R.string.csv_select_sheet_currency_warning_empty, localSheet.title);
                } else {
                    message = getString(R.string.csv_select_sheet_currency_warning, ((ImportSelectSheetFragmentArgs) navArgs.getValue()).importSheet.currency, localSheet.title);
                }
                // a neutral Cancel button with no listener just dismisses
                alertDialogBuilder.setMessage(message);
                // The positive and negative buttons each get a SheetDialogClickListener built from
                // this fragment and the chosen sheet.
                alertDialogBuilder.setPositiveButton(R.string.csv_recalculate_currencies, new SheetDialogClickListener(ImportSelectSheetFragment.this, localSheet, 0));
                alertDialogBuilder.setNegativeButton(R.string.csv_not_recalculate_currencies, new SheetDialogClickListener(ImportSelectSheetFragment.this, localSheet, 0));
                alertDialogBuilder.setNeutralButton(R.string.cancel, null);
                alertDialogBuilder.show();
                return Unit.INSTANCE;
            }
        }
        observe(getViewModel().invalidSheet, new CurrencyWarningCallback());
        // sheetUpdated carries Unit; each emission navigates back from this screen.
        observe(getViewModel().sheetUpdated, new NavigateUpCallback());
        observe(getViewModel().loadingState, new ProgressCallback());
    }

    /**
     * Shows the activity's progress indicator when loadingState is true and hides it when it is
     * false.
     */
    public final class ProgressCallback extends Lambda implements Function1 {
        public ProgressCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            boolean isProgress = (Boolean) obj;
            if (isProgress) {
                getMainActivity().showProgress();
            } else {
                getMainActivity().hideProgress();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Ignores the Unit value and only navigates up.
     */
    public final class NavigateUpCallback extends Lambda implements Function1 {
        public NavigateUpCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Unit it = (Unit) obj;
            navigateUp();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onFragmentResult(int i, Bundle bundle) {
        ImportSheetViewModel viewModel = getViewModel();
        viewModel.getClass();
        new FetchSheetsWork(viewModel.repository).fetch();
    }
}
