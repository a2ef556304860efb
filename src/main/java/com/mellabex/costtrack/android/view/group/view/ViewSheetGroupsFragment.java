/*
 * Lists sheet groups in a RecyclerView with drag reordering, an edit mode toggled from the
 * toolbar, and optional picking of a group to return to the caller. The view model is resolved
 * lazily and bound through data binding in onCreateView. onViewCreated then wires the adapter
 * callbacks, layout manager, divider and touch helper, and observes the view model's groups and
 * editMode. Edit mode decides which menu is inflated and how the toolbar items behave: home in
 * edit mode discards pendingChanges, while done writes the adapter's current order of group ids in
 * a Realm transaction, and both then leave edit mode.
 */
package com.mellabex.costtrack.android.view.group.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DeleteGroupFunction;
import unnamed.SheetDividerDecoration;
import unnamed.EditGroupDialogRef;
import unnamed.GroupsChangeObserver;
import unnamed.ReportInteractor;
import unnamed.GroupsViewModel;
import unnamed.ItemTouchClearAction;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.ItemTouchCallback;
import unnamed.ListObserver;
import unnamed.Locale2;
import unnamed.ReorderTask;
import kotlin.Lazy;
import kotlin.Unit;
import unnamed.AndroidUtils;
import unnamed.SheetGroup;
import unnamed.SheetGroupAdapter;
import unnamed.ToolbarBinding;

public final class ViewSheetGroupsFragment extends NavigationFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Maps a view id to its View for the current view hierarchy; it is emptied in onDestroyView so
     * views from a destroyed hierarchy are never returned.
     */
    public final LinkedHashMap viewCache;
    public final Lazy viewModelLazy;
    public final SheetGroupAdapter groupsAdapter;

    @Override
    public final void clearCaches() {
        this.viewCache.clear();
    }

    // Looks up a view of this fragment by id and caches the result.
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        Object cached = cache.get(viewId);
        View result;
        // Misses are not cached, so an id that findViewById cannot find is looked up again on the
        // next call, and null is returned before the view exists.
        if ((View) cached == null) {
            View root = this.getView();
            if (root != null) {
                cached = root.findViewById(viewId);
                result = (View) cached;
                if ((View) cached != null) {
                    cache.put(viewId, cached);
                    return result;
                }
            }

            result = null;
        } else {
            result = (View) cached;
        }

        return result;
    }

    public final GroupsViewModel getViewModel() {
        return (GroupsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActionBar actionBar = this.getMainActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Comparing with true treats a null editMode the same as false.
        if (Intrinsics.areEqual(this.getViewModel().editMode.getValue(), true)) {
            actionBar = this.getMainActivity().getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
            }

            inflater.inflate(R.menu.edit_menu, menu);
        } else {
            actionBar = this.getMainActivity().getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            }

            inflater.inflate(R.menu.sheet_group_view_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ToolbarBinding binding = (ToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sheet_groups, container, false);
        binding.setViewModel(this.getViewModel());
        // Binding to the view lifecycle stops LiveData updates when the view is destroyed, even
        // while the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCaches();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!Intrinsics.areEqual(this.getViewModel().editMode.getValue(), true)) {
                    return super.onOptionsItemSelected(item);
                }

                GroupsViewModel viewModel = this.getViewModel();
                // Cancel path: pending changes are cleared before the toggle, so nothing from the
                // aborted edit survives.
                viewModel.pendingChanges.setValue(null);
                viewModel.toggleEditMode();
                break;
            case R.id.doneButton:
                viewModel = this.getViewModel();
                // The adapter's list reflects the order left by dragging, so it is the new order
                // to save.
                final List orderedGroups = this.groupsAdapter.groups;
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(orderedGroups, "newGroupsOrderedList");
                Iterable iterable = (Iterable) orderedGroups;
                // Presized to the group count, or to 10 if the iterable were not a Collection.
                Collection ids = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
                Iterator iterator = iterable.iterator();

                // Maps each group to its id in list order; for example groups B, A, C yield ids B,
                // A, C.
                while (iterator.hasNext()) {
                    Object group = iterator.next();
                    String id = ((SheetGroup) group).id;

                    ids.add(id);
                }

                List idList = (List) ids;
                ReportInteractor source = viewModel.source;
                source.getClass();
                Locale2 store = source.store;
                store.getClass();
                // ReorderTask runs inside executeTransaction, so the new positions are committed
                // together, and Realm cancels the transaction if the task throws.
                store.getRealm().executeTransaction(new ReorderTask((List) idList, store));
                viewModel.toggleEditMode();
                break;
            case R.id.reorderButton:
                viewModel = this.getViewModel();
                viewModel.toggleEditMode();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Returning true marks the handled items as consumed so no other handler receives them.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The layout's toolbar becomes the activity's action bar, which is the bar
        // onCreateOptionsMenu later configures.
        this.getMainActivity().setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        EditGroupDialogRef actions = new EditGroupDialogRef(this);
        this.groupsAdapter.onGroupMenu = actions;
        SheetGroupAdapter adapter = this.groupsAdapter;
        adapter.onGroupSelected = new DeleteGroupFunction(getViewModel());
        // Opened from the sheet editor (request 101), the sheet's group is checked and a tapped group
        // goes back as "selectedGroupId"; from settings there is no selected id and a tap does nothing.
        adapter.selectedId = requireArguments().getString("selectedGroupId", "");
        if (!adapter.selectedId.isEmpty()) {
            adapter.onGroupClick = group -> {
                Bundle result = new Bundle();
                result.putString("selectedGroupId", group.id);
                AndroidUtils.navigateUpWithResult(this, 101, result);
                return Unit.INSTANCE;
            };
        }
        // Only the first lookup of groupsList searches the hierarchy; the later calls here are
        // answered from viewCache.
        RecyclerView groupsList = (RecyclerView) this.findCachedView(R.id.groupsList);
        groupsList.setAdapter(adapter);
        groupsList = (RecyclerView) this.findCachedView(R.id.groupsList);
        groupsList.getContext();
        groupsList.setLayoutManager(new LinearLayoutManager(groupsList.getContext()));
        RecyclerView decoratedList = (RecyclerView) this.findCachedView(R.id.groupsList);
        Context listContext = ((RecyclerView) this.findCachedView(R.id.groupsList)).getContext();
        Intrinsics.checkNotNullExpressionValue(listContext, "groupsList.context");
        decoratedList.addItemDecoration(new SheetDividerDecoration(listContext));
        // The same callback goes to the touch helper and to the editMode observer, so changes in
        // edit mode reach the callback that drives dragging.
        ItemTouchCallback callback = new ItemTouchCallback(this.groupsAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView((RecyclerView) this.findCachedView(R.id.groupsList));
        this.groupsAdapter.onStartDrag = new ItemTouchClearAction(touchHelper);
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and not duplicated when the view is created again.
        this.getViewModel().groups.observe(this.getViewLifecycleOwner(), new ListObserver(this, DEFAULT_INDEX));
        this.getViewModel().editMode.observe(this.getViewLifecycleOwner(), new GroupsChangeObserver(callback, this));
    }

    public ViewSheetGroupsFragment() {
        super();
        // The adapter and the lazy view model are built once per fragment instance and outlive
        // view recreation; the view model is not resolved until getViewModel is first called.
        this.viewCache = new LinkedHashMap();
        ViewModelLazyProvider provider = new ViewModelLazyProvider(this);
        this.viewModelLazy = LazyKt.lazy(provider);
        this.groupsAdapter = new SheetGroupAdapter();
    }
}
