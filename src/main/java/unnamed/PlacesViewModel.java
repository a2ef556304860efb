/*
 * Keeps the state of a place list. Saved places come from the places repository, minus the one
 * whose id is currentId, and nearby places come through the location provider, which has this
 * model as its callback for onResult. Each update ends by setting refreshEvents, which re-runs
 * VisiblePlacesMapper for placesLiveData. Loading, empty, error, count, title and sort values go
 * out through their own live data and one-shot events. permissionState holds the list mode, and
 * selectedTab decides whether currentPlaces returns the sorted copy or the unsorted nearby list.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PlacesViewModel extends ViewModel implements PlacesResultCallback {
    public final long currentId;
    public final EntryRepository placesRepository;
    public final SortOrderSelector sortOrderRepository;
    public final LocationRepository locationTrackingProvider;
    public final SingleLiveEvent<Pair<String, LatLng>> placeLocations;
    public final SingleLiveEvent<Integer> errorState;
    public final SingleLiveEvent<Long> lastSelectedId;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Boolean> empty;
    public final SingleLiveEvent<Pair<Integer, Integer>> tabCounts;
    public final MutableLiveData<String> filter;
    public final MutableLiveData<String> title;
    public final SingleLiveEvent<Pair<Boolean, Integer>> sortEvent;
    /**
     * These are the coordinates of the first place in the first nonempty result. Later results
     * never replace them because the field is set only while null.
     */
    public LatLng lastLocation;
    public final SettingsEntity sortOrder;
    public final MutableLiveData<Integer> selectedTab;
    public final MutableLiveData<Integer> permissionState;
    public String filterText;
    /**
     * Saved places other than currentId, as last read from the repository. countPlaces counts them
     * and loadPlaces shows them.
     */
    public List<? extends GeoTag> filteredPlaces;
    /**
     * Nearby places in the provider's order. An empty result in onResult leaves the previous list
     * in place.
     */
    public List<? extends GeoTag> allPlaces;
    /**
     * A copy of allPlaces ordered by PlaceComparator, returned by currentPlaces while the tab is
     * 3.
     */
    public ArrayList sortedPlaces;
    public List<? extends GeoTag> visiblePlaces;
    public final SingleLiveEvent<Unit> refreshEvents;
    public final LiveData<List<GeoTag>> placesLiveData;
    public final LiveData<Boolean> permissionLiveData;

    public PlacesViewModel(long trackingId, long currentId, EntryRepository placesRepository, SortOrderSelector sortOrderRepository, LocationRepository locationTrackingProvider) {
        super();
        Intrinsics.checkNotNullParameter(placesRepository, "placesRepository");
        Intrinsics.checkNotNullParameter(sortOrderRepository, "sortOrderRepository");
        Intrinsics.checkNotNullParameter(locationTrackingProvider, "locationTrackingProvider");
        this.currentId = currentId;
        this.placesRepository = placesRepository;
        this.sortOrderRepository = sortOrderRepository;
        this.locationTrackingProvider = locationTrackingProvider;
        this.placeLocations = new SingleLiveEvent<>();
        this.errorState = new SingleLiveEvent<>();
        this.lastSelectedId = new SingleLiveEvent<>();
        Boolean initialFlag = Boolean.FALSE;
        this.loading = new MutableLiveData<>(initialFlag);
        this.empty = new MutableLiveData<>(initialFlag);
        this.tabCounts = new SingleLiveEvent<>();
        this.filter = new MutableLiveData<>("");
        this.title = new MutableLiveData<>("");
        this.sortEvent = new SingleLiveEvent<>();
        this.sortOrder = sortOrderRepository.sortOrderDao.getSettings();
        // Tab 3 is the one for which currentPlaces returns sortedPlaces.
        Integer initialTab = 3;
        this.selectedTab = new MutableLiveData<>(initialTab);
        // The -1 is replaced by 0 or 1 before the constructor returns.
        Integer initialState = -1;
        this.permissionState = new MutableLiveData<>(initialState);
        this.filterText = "";
        EmptyList emptyList = EmptyList.INSTANCE;
        this.filteredPlaces = emptyList;
        this.allPlaces = emptyList;
        this.sortedPlaces = new ArrayList<>();
        this.visiblePlaces = emptyList;
        this.refreshEvents = new SingleLiveEvent<>();
        // placesLiveData recomputes each time refreshEvents is set, even with null, as long as it
        // is observed.
        this.placesLiveData = Transformations.map(this.refreshEvents, new VisiblePlacesMapper(this));
        this.permissionLiveData = Transformations.map(this.permissionState, new PermissionStateMapper());
        // Registers this model for location results before any load can start, so
        // onResult cannot be missed.
        locationTrackingProvider.callback = this;
        // The default tag id is set before the first getPlaces call reads the list.
        placesRepository.setDefaultGeoTagId(trackingId);
        Iterable places = placesRepository.getPlaces(this.sortOrder.getSortId());
        ArrayList otherPlaces = new ArrayList<>();
        for (Object place : places) {
            // Removes the place being edited: with currentId 5 and saved ids 3, 5 and 7, only 3
            // and 7 remain.
            if (((GeoTag) place).getId() != this.currentId) {
                otherPlaces.add(place);
            }
        }

        this.filteredPlaces = otherPlaces;
        // Mode 1 when no other saved place exists, otherwise mode 0.
        int mode = otherPlaces.isEmpty() ? 1 : 0;
        this.permissionState.setValue(mode);
        // setSortMode sets permissionState again. In mode 0 it calls loadPlaces, which reads the
        // repository a second time and publishes the empty flag and the counts.
        this.setSortMode(mode);
    }

    @Override
    public final void onResult(int errorCode, ArrayList locations) {
        // A null or empty result publishes the given error code and keeps the previous nearby
        // lists. Loading is still cleared and a refresh still fires below.
        if (locations == null || locations.isEmpty()) {
            this.errorState.setValue(errorCode);
        } else {
            ArrayList mappedPlaces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
            for (LocationRepository.SavedPlace it : (ArrayList<LocationRepository.SavedPlace>) locations) {
                // Only the first place of the first nonempty result sets this. A second batch
                // leaves it unchanged.
                if (this.lastLocation == null) {
                    this.lastLocation = new LatLng(it.getLatitude(), it.getLongitude());
                }

                GeoTag geoTag = new GeoTag();
                String name = it.getName();
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                geoTag.setName(name);
                // nameNormalized is derived from the name just set, through
                // GeoTagMigration.toLowerCaseChecked, so it must follow setName.
                geoTag.nameNormalized = GeoTagMigration.toLowerCaseChecked("getDefault()", geoTag.name, "this as java.lang.String).toLowerCase(locale)");
                String address = it.getAddress();
                Intrinsics.checkNotNullParameter(address, "<set-?>");
                geoTag.setAddress(address);
                mappedPlaces.add(geoTag);
            }

            this.allPlaces = mappedPlaces;
            // Sorting a copy keeps allPlaces in provider order, so currentPlaces can return either
            // order depending on the tab.
            this.sortedPlaces = new ArrayList<>(mappedPlaces);
            CollectionsKt.sortWith(this.sortedPlaces, new PlaceComparator());
        }

        this.loading.setValue(Boolean.FALSE);
        this.visiblePlaces = this.currentPlaces();
        this.countPlaces();
        this.refreshEvents.setValue(null);
    }

    public final void updateLocationTracking(boolean shouldUpdate) {
        // With nearby places already loaded and no forced update, only the visible list is
        // recomputed. An empty nearby list, or shouldUpdate true, starts a new load.
        if (!this.allPlaces.isEmpty() && !shouldUpdate) {
            this.visiblePlaces = this.currentPlaces();
        } else {
            LocationRepository provider = this.locationTrackingProvider;
            boolean locationEnabled = provider.isLocationEnabled();
            MutableLiveData errors = this.errorState;
            // A disabled location service publishes error -10 and shows the current lists, but the
            // load below is still attempted.
            if (!locationEnabled) {
                this.visiblePlaces = this.currentPlaces();
                errors.setValue(-10);
            }

            this.loading.setValue(Boolean.TRUE);

            // Loading stays true until onResult clears it. A SecurityException instead publishes
            // error 0 and clears loading here.
            try {
                provider.loadNearbyPlaces(shouldUpdate);
            } catch (SecurityException e) {
                errors.setValue(0);
                this.loading.setValue(Boolean.FALSE);
            }
        }

        // Reached on every path, so observers refresh even when nothing new was loaded.
        this.refreshEvents.setValue(null);
    }

    public final List<GeoTag> currentPlaces() {
        Integer tab = this.selectedTab.getValue();
        // A null tab or any tab but 3 gives the unsorted nearby list.
        return tab == null || tab.intValue() != 3 ? (List<GeoTag>) this.allPlaces : this.sortedPlaces;
    }

    public final void loadPlaces() {
        int sort = this.sortOrder.getSortId();
        Iterable places = this.placesRepository.getPlaces(sort);
        ArrayList otherPlaces = new ArrayList<>();
        for (Object place : places) {
            if (((GeoTag) place).getId() != this.currentId) {
                otherPlaces.add(place);
            }
        }

        this.filteredPlaces = otherPlaces;
        Boolean isEmpty = otherPlaces.isEmpty();
        this.empty.setValue(isEmpty);
        // Unlike the nearby path, this shows the saved places rather than currentPlaces.
        this.visiblePlaces = this.filteredPlaces;
        this.countPlaces();
        this.refreshEvents.setValue(null);
    }

    /** The tabs' titles: how many places the recent and the nearby tab list for the search text. */
    private void countPlaces() {
        this.tabCounts.setValue(new Pair<>(PlaceListFilter.filter(this.filteredPlaces, this.filterText).size(),
                PlaceListFilter.filter(this.allPlaces, this.filterText).size()));
    }

    /**
     * Chooses a place by name and address: a saved place with both is chosen again, any other is
     * stored first. lastSelectedId then carries the id of the place chosen.
     */
    public final void setPlaceSaved(String name, String address) {
        // Matches name and address exactly and takes the first hit, so several stored places with
        // the same pair resolve to one of them.
        GeoTag saved = placesRepository.placeDao.getRealm().where(GeoTag.class).equalTo("name", name)
                .equalTo("address", address).findFirst();
        lastSelectedId.setValue(saved != null ? saved.getId() : placesRepository.addPlace(name, address));
    }

    public final void setSortMode(int mode) {
        this.permissionState.setValue(mode);
        String titleText;
        // The search text becomes the title only in mode 1. Mode 0 or an empty text clears the
        // title.
        if (this.filterText.length() > 0 && mode == 1) {
            titleText = this.filterText;
        } else {
            titleText = "";
        }

        title.setValue(titleText);
        MutableLiveData<Integer> tab = this.selectedTab;
        SettingsEntity order = this.sortOrder;
        switch (mode) {
        // Mode 0 selects the stored sort id as the tab and reloads the saved places. Mode 1
        // selects the default sort id and emits a sort event of false with that id. Other modes
        // change only permissionState and the title.
        case 0:
            tab.setValue(order.getSortId());
            this.loadPlaces();
            break;
        case 1:
            tab.setValue(order.getDefaultSortId());
            Pair event = new Pair<>(Boolean.FALSE, order.getDefaultSortId());
            this.sortEvent.setValue(event);
            break;
        default:
        }
    }
}
