/*
 * Runs the first CSV-import step: it lists the importable fields, lets the user pick a column for
 * each, and starts parsing from the menu. The view model is created lazily on the first
 * getViewModel call, through ViewModelFactory, with the intent's Uri from IntentUriProvider as its
 * parameter. onViewCreated connects the view model's streams to handlers: errors go to dialogs,
 * navigation events go to the map-sheets destination, the mapped field list goes to the adapter,
 * and the loading flag drives the activity's progress indicator. Field taps travel from the
 * adapter to FieldSelectionHandler.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import android.app.Activity;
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
import com.phelat.navigationresult.BundleFragment;

import java.util.LinkedHashMap;

import unnamed.FieldsLoadedMapper;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import unnamed.ImportMapFieldsViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Lazy;
import unnamed.SelectableFieldAdapter;
import unnamed.StorageDirs;
import kotlin.Unit;

public final class ImportMapFieldsFragment extends NavigationFragment {
    public static final int defaultIndex = 0;
    /**
     * Deferring the lookup means the intent is read on first use rather than at construction, when
     * getActivity still returns null.
     */
    public final Lazy viewModelLazy;

    /**
     * Maps a view id to the View found for it; it is emptied when the view is destroyed.
     */
    public final LinkedHashMap viewCache;

    public final Integer navigationIconRes;

    public ImportMapFieldsFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
        final IntentUriProvider provider = new IntentUriProvider(this);
        final ViewModelFactory factory = new ViewModelFactory(this, provider);
        this.viewModelLazy = LazyKt.lazy(factory);
        // The close icon is used as this screen's navigation icon.
        this.navigationIconRes = Integer.valueOf(R.drawable.ic_close_black_24dp);
    }

    @Override
    public final void clearCaches() {
        this.viewCache.clear();
    }

    @Override
    public final Integer getNavigationIcon() {
        return this.navigationIconRes;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter reports each tapped field to FieldSelectionHandler, which either shows the
        // disabled message or opens column selection.
        final SelectableFieldAdapter adapter = new SelectableFieldAdapter(new FieldSelectionHandler(view, this));
        this.observe(this.getViewModel().errors, new ErrorDialogHandler(view, this));
        this.observe(this.getViewModel().navigation, new NavigateToMapSheet());
        int importFieldsView = R.id.importFieldsView;
        // cached lookup of the fields list view
        View fieldsView = (View) this.viewCache.get(importFieldsView);
        // On a cache miss, the root view is searched and only a found view is cached; the layout
        // must hold a RecyclerView with this id for the cast below.
        if (fieldsView == null) {
            View rootView = this.getView();
            if (rootView != null) {
                fieldsView = rootView.findViewById(importFieldsView);
                if (fieldsView != null) {
                    this.viewCache.put(importFieldsView, fieldsView);
                }
            }
        }
        ((RecyclerView) fieldsView).setAdapter(adapter);
        final ImportMapFieldsViewModel viewModel = this.getViewModel();
        FieldsLoadedMapper mapper = new FieldsLoadedMapper<>(viewModel);
        // fieldsLoaded is mapped through FieldsLoadedMapper, which is built on the view model, and
        // each resulting list goes to the adapter.
        this.observe((androidx.lifecycle.MutableLiveData) androidx.lifecycle.Transformations.map(viewModel.fieldsLoaded, mapper), new ListUpdateHandler(adapter));
        this.observe(this.getViewModel().loadingState, new SheetVisibilityHandler());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_import_map_fields, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        final Activity activity;
        switch (item.getItemId()) {
            // Up finishes the whole activity, which ends the import.
            case android.R.id.home:
                activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }

                return true;
            case R.id.forward:
                final ImportMapFieldsViewModel viewModel = this.getViewModel();
                // A null loading state counts as not loading; while it is TRUE, the tap is
                // ignored, so a parse that is running is not started twice.
                if (!Intrinsics.areEqual(viewModel.loadingState.getValue(), Boolean.TRUE)) {
                    viewModel.startParse(false);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.import_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views keeps views from a destroyed hierarchy from being reused after
        // the view is recreated.
        this.clearCaches();
    }

    public final ImportMapFieldsViewModel getViewModel() {
        // The first call runs ViewModelFactory, and later calls return the same instance.
        return (ImportMapFieldsViewModel) this.viewModelLazy.getValue();
    }

    final class NavigateToMapSheet extends Lambda implements Function1 {
        NavigateToMapSheet() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // The value emitted by the navigation stream is ignored.
            BundleFragment fragment = ImportMapFieldsFragment.this;
            Bundle bundle = new Bundle();
            // The bundle is new and empty, so getInt returns its default, and requestCode becomes
            // -1.
            fragment.requestCode = bundle.getInt("fragment:requestCode", -1);
            NavHostFragment.findNavController(fragment).navigate(R.id.action_map_sheets, bundle, null);
            return Unit.INSTANCE;
        }
    }

    final class SheetVisibilityHandler extends Lambda implements Function1 {
        SheetVisibilityHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // Unboxing needs a non-null value, so loadingState must not emit null.
            boolean visible = (Boolean) o;
            NavigationFragment fragment = ImportMapFieldsFragment.this;
            if (visible) {
                fragment.getMainActivity().showProgress();
            } else {
                fragment.getMainActivity().hideProgress();
            }
            return Unit.INSTANCE;
        }
    }
}
