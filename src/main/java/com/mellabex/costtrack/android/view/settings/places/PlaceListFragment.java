/*
 * Lists places in a RecyclerView and lets the user search them, change their sort order and pick
 * one, with list state held in PlaceListViewModel. The constructor creates lazies for the view
 * model and the sort titles, plus two callbacks for the adapter: one navigates to the selection
 * action with the place id, the other stores the place in the view model and posts it to
 * selectedPlaces. onViewCreated builds the adapter and list, then subscribes observers to the view
 * model's LiveData for the view's lifecycle. The sort menu opens a single-choice dialog whose
 * answer arrives in onSingleItemChosen, and a result with request id 104 posts the chosen place
 * with a record count.
 */
package com.mellabex.costtrack.android.view.settings.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog;
import com.mellabex.costtrack.android.view.views.CustomRecyclerView;
import com.phelat.navigationresult.BundleFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import unnamed.AndroidUtils;
import kotlin.collections.ArraysKt;
import unnamed.FilteredCountsObserver;
import kotlin.jvm.functions.Function0;
import unnamed.GeoTag;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ListSeparatorDecoration;
import unnamed.ListUtils;
import unnamed.LocationListAdapter;
import kotlin.Pair;
import unnamed.PlaceCountsObserver;
import unnamed.PlaceListViewModel;
import unnamed.EntryRepository;
import unnamed.PlacesObserver;
import kotlin.Lazy;
import androidx.lifecycle.Observer;
import unnamed.SettingsEntity;
import unnamed.SheetItemsObserver;
import unnamed.SingleLiveEvent;
import unnamed.SortOrderSelector;
import unnamed.SortedCountsObserver;
import kotlin.Unit;

public final class PlaceListFragment extends NavigationFragment implements SearchView.OnQueryTextListener,
        ItemsSelectDialog.SelectionListener {
    /**
     * Resolved on the first getViewModel call; every handler below reads that same instance.
     */
    public final Lazy viewModelDelegate;

    /**
     * The titles are read from resources only when the sort dialog first opens, when the fragment
     * is attached and getString can reach a context.
     */
    public final Lazy sortOptionsDelegate;

    /**
     * Both callbacks are made once per fragment and handed to each new adapter in onViewCreated.
     */
    public final Function1 selectPlaceAction;

    public final Function1 onPlaceChosen;

    public LocationListAdapter placesAdapter;

    // Read by the shared observers (ResultConsumer, FragmentDispatcher) before they use this class.
    public static final int CLASS_ID = 0;
    public static final int defaultIndex = 0;


    public PlaceListFragment() {


        viewModelDelegate = LazyKt.lazy(new PlaceListFragment$ViewModelProviderLazy(this));


        final class SortOptionsInitializer extends Lambda implements Function0 {
            SortOptionsInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {

                // A choice at position i in this list is stored as SettingsEntity.SORT_ORDERS[i]
                // by onSingleItemChosen, so the order of these titles decides which sort order
                // each one picks.
                String[] titles = {
                        PlaceListFragment.this.getString(R.string.location_sort_by_alphabetic),
                        PlaceListFragment.this.getString(R.string.location_sort_by_frequency),
                        PlaceListFragment.this.getString(R.string.location_sort_by_use)
                };
                return ArraysKt.asList(titles);
            }
        }
        sortOptionsDelegate = LazyKt.lazy(new SortOptionsInitializer());


        final class SelectPlaceCallback extends Lambda implements Function1 {
            SelectPlaceCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object argument) {
                GeoTag place = (GeoTag) argument;
                Intrinsics.checkNotNullParameter(place, "place");


                long placeId = place.getId();
                BundleFragment fragment = PlaceListFragment.this;
                Bundle bundle = new Bundle();
                // The place id travels under the selectedItem key to the destination of
                // selectPlaceAction.
                bundle.putLong("selectedItem", placeId);

                fragment.requestCode = bundle.getInt("fragment:requestCode", -1);
                // Navigates through the fragment's NavController with no NavOptions.
                AndroidUtils.getNavController(fragment).navigate(R.id.selectPlaceAction, bundle, null);

                return Unit.INSTANCE;
            }
        }
        selectPlaceAction = new SelectPlaceCallback();


        final class PlaceChosenCallback extends Lambda implements Function1 {
            PlaceChosenCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object argument) {
                GeoTag place = (GeoTag) argument;
                Intrinsics.checkNotNullParameter(place, "place");


                PlaceListViewModel viewModel = PlaceListFragment.this.getViewModel();
                // currentPlace is kept so that a later result with request id 104 can count the
                // records of this place.
                viewModel.currentPlace = place;
                // postValue hands the place to the main thread; the selectedPlaces observer from
                // onViewCreated receives it.
                viewModel.selectedPlaces.postValue(place);
                return Unit.INSTANCE;
            }
        }
        onPlaceChosen = new PlaceChosenCallback();

    }

    /**
     * Maps view ids to views found under the current root; cleared in onDestroyView so it never
     * holds views of a destroyed layout.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        this.clearCaches();
    }

    @Override
    public final void clearCaches() {
        viewCache.clear();
    }

    /**
     * Returns the cached view for this id, or searches the current root and caches a hit. Misses
     * are not cached, so a later call searches again; with no root view the result is null.
     */
    public final View findCachedView(int id) {


        LinkedHashMap cache = viewCache;
        Integer key = id;
        View view = (View) cache.get(key);

        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            } else {
                View found = root.findViewById(id);
                if (found != null) {
                    cache.put(key, found);
                    view = found;
                } else {
                    view = null;
                }
            }
        }


        return view;
    }

    public final PlaceListViewModel getViewModel() {
        return (PlaceListViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        this.getMainActivity().setSupportActionBar(toolbar);

        // A new adapter for each view, reusing the constructor's callbacks.
        this.placesAdapter = new LocationListAdapter(this.selectPlaceAction, this.onPlaceChosen);

        ((CustomRecyclerView) this.findCachedView(R.id.placesList)).setLayoutManager(new LinearLayoutManager(view.getContext()));

        ((CustomRecyclerView) this.findCachedView(R.id.placesList)).setAdapter(this.placesAdapter);

        ((CustomRecyclerView) this.findCachedView(R.id.placesList)).addItemDecoration(new ListSeparatorDecoration(view.getContext()));

        PlaceListViewModel viewModel = this.getViewModel();

        // Every observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and a recreated view subscribes afresh.
        SheetItemsObserver observer = new SheetItemsObserver(this, 2);
        viewModel.sheetItems.observe(this.getViewLifecycleOwner(), observer);

        // A sort order change only swaps the toolbar icon.
        Observer<Integer> resultConsumer = this::onSortOrderChanged;
        viewModel.sortOrder.observe(this.getViewLifecycleOwner(), resultConsumer);

        SingleLiveEvent selectedPlaces = viewModel.selectedPlaces;

        PlacesObserver observer1 = new PlacesObserver(this, 4);
        selectedPlaces.observe(this.getViewLifecycleOwner(), observer1);

        SingleLiveEvent placeCounts = viewModel.placeCounts;

        PlaceCountsObserver fragmentDispatcher = new PlaceCountsObserver(this, 3);
        placeCounts.observe(this.getViewLifecycleOwner(), fragmentDispatcher);

        viewModel.filteredPlaceCounts.observe(this.getViewLifecycleOwner(), new PlaceCountsObserver(this, 2));

        viewModel.newPlace.observe(this.getViewLifecycleOwner(), new FilteredCountsObserver(this, 3));

        viewModel.sortedPlaceCounts.observe(this.getViewLifecycleOwner(), new SortedCountsObserver(this, 4));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_sort_menu, menu);


        // Typing in the search view reaches this fragment through onQueryTextChange, starting from
        // an empty query.
        MenuItem searchItem = menu.findItem(R.id.searchActionItem);
        Intrinsics.checkNotNullExpressionValue(searchItem, "searchItem");
        this.setupSearchView(searchItem, "", this);

        Integer sortOrder = (Integer) this.getViewModel().sortOrder.getValue();
        // A null order leaves the icon the menu resource gives the item.
        if (sortOrder != null) {
            this.updateSortIcon(sortOrder);
        }

    }

    /**
     * The sort order changed: its icon goes in the toolbar. The first value comes before the menu
     * is made; onCreateOptionsMenu sets the icon then.
     */
    public final void onSortOrderChanged(Integer sortOrder) {
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        // Without the sortOrder item in the menu, updateSortIcon would call setIcon on null, so
        // the icon waits for onCreateOptionsMenu.
        if (sortOrder != null && toolbar.getMenu().findItem(R.id.sortOrder) != null) {
            this.updateSortIcon(sortOrder);
        }
    }

    /**
     * Picks the icon by value: 3 shows the alphabetic icon, 6 the frequency icon, and any other
     * value the time icon.
     */
    public final void updateSortIcon(int sortOrder) {
        Toolbar tb = (Toolbar) this.findCachedView(R.id.toolbar);
        Menu menu = tb.getMenu();
        MenuItem mi = menu.findItem(R.id.sortOrder);

        int sort;
        if (sortOrder == 3) {
            sort = R.drawable.ic_sort_alph_down_black24;
        } else if (sortOrder == 6) {
            sort = R.drawable.ic_sort_freq_down24;
        } else {
            sort = R.drawable.ic_sort_time_down_black24;
        }

        mi.setIcon(sort);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_places_list, container, false);

        return view;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; the list is refreshed as the
        // text changes instead.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != R.id.sortOrder) {
            return super.onOptionsItemSelected(item);
        } else {

            String title = this.getString(R.string.sort_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sort_title)");
            List options = (List) this.sortOptionsDelegate.getValue();

            PlaceListViewModel viewModel = this.getViewModel();
            // The current order is mapped to its position in SORT_ORDERS so it shows as checked; a
            // null order counts as 3, and an order missing from the array gives -1.
            Integer[] items = SettingsEntity.SORT_ORDERS;
            Object sortOrder = viewModel.sortOrder.getValue();
            if (sortOrder == null) {
                sortOrder = 3;
            }

            int checked = ArraysKt.indexOf(items, sortOrder);
            ItemsSelectDialog dialog = ItemsSelectDialog.Factory.newSingleChoiceInstance(title, options, true, checked);
            // This fragment implements ItemsSelectDialog.SelectionListener and is set as the
            // dialog's target, with request code 1000, so the dialog holds a reference to it.
            dialog.setTargetFragment(this, 1000);
            dialog.show(this.getParentFragmentManager(), "ItemsSelectDialog");
            return true;
        }
    }

    @Override
    public final void onSingleItemChosen(int selectedIndex) {
        PlaceListViewModel viewModel = this.getViewModel();
        SortOrderSelector sortOrderSelector = viewModel.sortOrderRepository;
        // The raw index goes to the repository, and the matching value from SORT_ORDERS goes to
        // the LiveData below.
        sortOrderSelector.selectSortOrder(selectedIndex);
        int sortOrder;
        try {
            sortOrder = SettingsEntity.SORT_ORDERS[selectedIndex];
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range choice falls back to the first sort order
            sortOrder = SettingsEntity.SORT_ORDERS[0];
        }
        // setValue informs active observers at once, so onSortOrderChanged swaps the icon before
        // loadPlaces runs.
        viewModel.sortOrder.setValue(sortOrder);
        viewModel.loadPlaces();
    }

    @Override
    public final void onMultiItemsChanged(boolean[] selectedItems) {
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Null text is ignored; any other text, even empty, becomes the query and sheets is set to
        // null. Returning true marks the change as handled.
        if (newText != null) {
            PlaceListViewModel viewModel = this.getViewModel();
            viewModel.searchQuery = newText;
            viewModel.sheets.setValue(null);
        }

        return true;
    }

    @Override
    public final void onFragmentResult(int requestId, Bundle result) {
        // Only request id 104 is handled; other results are ignored.
        if (requestId == 104) {
            PlaceListViewModel viewModel = this.getViewModel();

            long selectedPlaceId = result.getLong("selectedPlace");
            EntryRepository placeRepository = viewModel.placesRepository;
            // The selected place is looked up by id; if none matches, nothing is posted.
            GeoTag place = (GeoTag) placeRepository.placeDao.getRealm().where(GeoTag.class).equalTo("id", selectedPlaceId).findFirst();
            if (place != null) {
                long replaceId = viewModel.currentPlace.getId();

                // The count is taken for currentPlace, not the selected place, and then paired
                // with the selected place. E.g. choosing place 7 while currentPlace is place 2
                // with 5 records posts (place 7, 5).
                Integer count = (Integer) placeRepository.recordDao.countByPlace(replaceId);
                Pair pair = new Pair<>(place, count);
                viewModel.sortedPlaceCounts.postValue(pair);
            }
        }

    }
}
