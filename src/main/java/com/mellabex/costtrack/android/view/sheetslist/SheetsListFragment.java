/*
 * Shows the sheets grouped into sections and hosts the toolbar, its options menu and the
 * drag-to-reorder list. The view model is resolved lazily through Koin and is wired both ways: the
 * adapter's callbacks are built around it, and the fragment observes its sheets LiveData and event
 * streams on the view lifecycle. The options menu depends on the period selection mode, and in
 * edit mode the done button writes every sheet's new position and group in one realm transaction
 * before ending the reorder. Views are looked up through findCachedView, whose cache is dropped in
 * onDestroyView, so lookups only work between onCreateView and onDestroyView.
 */
package com.mellabex.costtrack.android.view.sheetslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ActionObserver;
import unnamed.DateTimeUtils;
import unnamed.ExpenseRepository2;
import unnamed.FragmentObserver;
import unnamed.FragmentSheetsListBinding;
import unnamed.Gateway;
import unnamed.GatewayViewModel;
import unnamed.PeriodSettingsBindingBase;
import unnamed.GroupEntity;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import kotlin.collections.CollectionsKt;
import unnamed.ItemTouchClearAction;
import androidx.lifecycle.LifecycleOwner;
import unnamed.NavigationCallback;
import unnamed.NavigationResultCallback;
import unnamed.PendingObserver;
import unnamed.RealmTransaction;
import kotlin.Lazy;
import unnamed.SheetBalanceService;
import unnamed.SheetClickAdapter;
import unnamed.SheetDividerDecoration;
import unnamed.SheetDragAdapter;
import unnamed.SheetSection;
import unnamed.SheetItemAnimator;
import unnamed.SheetItemDescriptor;
import unnamed.SheetLongClickAdapter;
import unnamed.SheetNavigation;
import unnamed.SheetSelectedAdapter;
import unnamed.SheetsAction;
import unnamed.SheetListAdapter;
import unnamed.PeriodSelection;
import unnamed.SheetsListViewModel;
import unnamed.SheetsTouchCallback;
import unnamed.SingleLiveEvent;
import unnamed.SyncProgressObserver;
import unnamed.Triple;

public final class SheetsListFragment extends NavigationFragment {
    public static final int $stable;
    public static final int defaultIndex = 0;
    /**
     * Maps boxed view ids to views of the current view hierarchy; it is cleared when the view is
     * destroyed so views from a dead hierarchy are never returned or kept alive.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Holds the SheetsListViewModel; SheetsListViewModelLoader runs only on the first getViewModel
     * call, and later calls return the same instance.
     */
    public final Lazy viewModelLazy$delegate;

    static {
        $stable = 0;
    }

    public SheetsListFragment() {
        super();
        SheetsListViewModelLoader loader = new SheetsListViewModelLoader(this);
        viewModelLazy$delegate = LazyKt.lazy(loader);
    }

    @Override
    public final void clearCaches() {
        this.viewCache.clear();
    }

    @Override
    public final Integer getNavigationIcon() {
        return null;
    }

    /**
     * Returns null when there is no root view yet or no view with that id; a miss is not cached,
     * so a later call runs findViewById again. For example, before onCreateView getView() is null
     * and nothing is stored.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final SheetsListViewModel getViewModel() {
        return (SheetsListViewModel) this.viewModelLazy$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        // The mode is read only when the menu is built, so a mode change shows the other menu only
        // after the menu is recreated; any mode other than 1 gets the edit menu.
        if (getViewModel().periodSelection.mode == 1) {
            inflater.inflate(R.menu.sheets_list_menu, menu);
        } else {
            inflater.inflate(R.menu.edit_menu, menu);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentSheetsListBinding binding = FragmentSheetsListBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        // The view's lifecycle owner, not the fragment's, is used so binding updates stop at
        // onDestroyView.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so a recreated view never gets views cached from the old hierarchy.
        this.clearCaches();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case R.id.add: {
                SheetsListViewModel viewModel = this.getViewModel();
                SheetBalanceService balanceService = viewModel.balanceService;
                // Without premium at most five sheets can be added directly
                if (viewModel.preferences.isPremium() || balanceService.countSheets() < 5L) {
                    viewModel.actionEvents.setValue(SheetsAction.Add.INSTANCE);
                    break;
                }
                viewModel.navigationEvents.setValue(SheetNavigation.CreateSheet.INSTANCE);
                break;
            }
            case R.id.doneButton: {
                RecyclerView.Adapter listAdapter = ((RecyclerView) this.findCachedView(R.id.sheetsList)).getAdapter();
                // If the list has no SheetListAdapter, the tap does nothing but is still reported
                // as handled.
                SheetListAdapter adapter = listAdapter instanceof SheetListAdapter ? (SheetListAdapter) listAdapter : null;
                if (adapter != null) {
                    SheetsListViewModel viewModel = this.getViewModel();
                    // The map's iteration order decides the final position numbers below.
                    Map reorderedGroups = (Map) adapter.dataHolder.data;
                    Intrinsics.checkNotNullParameter(reorderedGroups, "reorderedGroups");
                    ArrayList sheets = new ArrayList<>();
                    // The position counter is shared by all sections and is not reset for each
                    // one: section A with two sheets and section B with one give (a1,0,A),
                    // (a2,1,A), (b1,2,B).
                    int position = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) reorderedGroups.entrySet()) {
                        Iterable groupItems = (Iterable) entry.getValue();
                        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
                        for (SheetItemDescriptor descriptor : (Iterable<SheetItemDescriptor>) groupItems) {
                            destination.add(new Triple(descriptor.sheetId, Integer.valueOf(position), ((SheetSection) entry.getKey()).id));
                            position++;
                        }
                        CollectionsKt.addAll(sheets, destination);
                    }
                    SheetBalanceService balanceService = viewModel.balanceService;
                    ArrayList groupedSheets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sheets, 10));
                    for (Triple sheet : (ArrayList<Triple>) sheets) {
                        String groupId = (String) sheet.third;
                        // The section id is resolved to a GroupEntity once per sheet, even when
                        // several sheets share a section.
                        GroupEntity group = balanceService.sheetGroupDao.copyOne(groupId);
                        groupedSheets.add(new Triple(sheet.first, sheet.second, group));
                    }
                    // Persist the new position and group of every sheet
                    ExpenseRepository2 sheetDao = balanceService.sheetDao;
                    // Every sheet is written inside one executeTransaction, and Realm cancels the
                    // whole transaction if any write throws.
                    sheetDao.getRealm().executeTransaction(new RealmTransaction(1, groupedSheets, sheetDao));
                    viewModel.finishReorder(1);
                }
                break;
            }
            case R.id.search:
                this.getViewModel().actionEvents.setValue(SheetsAction.Search.INSTANCE);
                break;
            case R.id.settings:
                this.getViewModel().actionEvents.setValue(SheetsAction.Settings.INSTANCE);
                break;
            default:
                // Items not handled here go to super, which decides whether they are consumed;
                // every branch above returns true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        SheetsListViewModel viewModel = this.getViewModel();
        // Comparing against TRUE makes a value that was never set count as not syncing.
        boolean syncInProgress = Intrinsics.areEqual(viewModel.syncInProgress.getValue(), Boolean.TRUE);
        Gateway gateway = viewModel.gateway;
        // While a sync is running, the gateway calendar is set to the current time before the period
        // is refreshed; both branches refresh it.
        if (syncInProgress) {
            long now = DateTimeUtils.nowMillis();
            gateway.getCalendar().setTimeInMillis(now);
            gateway.update();
        } else {
            gateway.update();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The fragment's own toolbar becomes the activity's action bar, so the menu built in
        // onCreateOptionsMenu appears in it.
        getMainActivity().setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        PeriodSelection periodSelection = this.getViewModel().periodSelection;
        SheetListAdapter adapter = new SheetListAdapter(periodSelection);
        adapter.onSheetSelected = new SheetSelectedAdapter(this.getViewModel());
        adapter.onSectionClick = new SheetLongClickAdapter(this.getViewModel());
        adapter.onRefresh = new SheetDragAdapter(this.getViewModel());
        adapter.onSheetClick = new SheetClickAdapter(this.getViewModel());
        // The sheets observer is tied to the view lifecycle, so it is removed at onDestroyView and
        // added again when the view is recreated.
        this.getViewModel().sheets.observe(getViewLifecycleOwner(), new FragmentObserver(adapter, 2));
        // The touch callback wraps the same adapter that receives the onStartDrag action below, so
        // drags started from an item and swipe or move gestures both go through this one attached
        // helper.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SheetsTouchCallback(adapter));
        int sheetsList = R.id.sheetsList;
        touchHelper.attachToRecyclerView((RecyclerView) this.findCachedView(sheetsList));
        adapter.onStartDrag = new ItemTouchClearAction(touchHelper);
        ((RecyclerView) this.findCachedView(sheetsList)).setAdapter(adapter);
        RecyclerView listView = (RecyclerView) this.findCachedView(sheetsList);
        listView.setLayoutManager(new LinearLayoutManager(((RecyclerView) this.findCachedView(sheetsList)).getContext()));
        RecyclerView decoratedView = (RecyclerView) this.findCachedView(sheetsList);
        Context context = ((RecyclerView) this.findCachedView(sheetsList)).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "sheetsList.context");
        decoratedView.addItemDecoration(new SheetDividerDecoration(context));
        ((RecyclerView) this.findCachedView(sheetsList)).setItemAnimator(new SheetItemAnimator());
        // Each event stream is observed with the view lifecycle owner, so re-creating the view
        // does not stack duplicate observers.
        SingleLiveEvent actionEvents = this.getViewModel().actionEvents;
        LifecycleOwner actionOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(actionOwner, "viewLifecycleOwner");
        actionEvents.observe(actionOwner, new ActionObserver(this, 2));
        SingleLiveEvent dialogEvents = this.getViewModel().dialogEvents;
        LifecycleOwner dialogOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(dialogOwner, "viewLifecycleOwner");
        dialogEvents.observe(dialogOwner, new NavigationCallback(this, 2));
        SingleLiveEvent resultEvents = this.getViewModel().resultEvents;
        LifecycleOwner resultOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(resultOwner, "viewLifecycleOwner");
        resultEvents.observe(resultOwner, new NavigationResultCallback(this, 1));
        this.getViewModel().syncInProgress.observe(getViewLifecycleOwner(), new SyncProgressObserver());
        SingleLiveEvent navigationEvents = this.getViewModel().navigationEvents;
        LifecycleOwner navigationOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(navigationOwner, "viewLifecycleOwner");
        navigationEvents.observe(navigationOwner, new PendingObserver(this, 3));
    }

    /**
     * The accounting period dialog, opened from the toolbar's period: the period type and
     * carry-over; OK stores them and the list moves to the new period.
     */
    public final void showPeriodDialog() {
        // Resolved against this fragment's ViewModelStore, so repeated openings of the dialog
        // share one GatewayViewModel.
        GatewayViewModel periodModel = (GatewayViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                Reflection.getOrCreateKotlinClass(GatewayViewModel.class), null);
        // Inflated with no parent and not attached; the AlertDialog places the root through
        // setView.
        PeriodSettingsBindingBase binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_accounting_period, null, false);
        binding.setViewModel(periodModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The themed wrapper gives the dialog the DayNightDialog style; the null cancel listener
        // only dismisses, so nothing is saved.
        new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> periodModel.save())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
