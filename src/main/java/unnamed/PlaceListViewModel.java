/*
 * Holds the state of a place list screen: the sort order, a search query, the places loaded from
 * the repository and several one-shot events. The constructor seeds the sort order from stored
 * settings and then calls loadPlaces, which fetches places for that order and fires the sheets
 * event. sheetItems is derived from sheets through PlaceListFilter, so each reload recomputes it
 * for active observers. currentPlace starts as a default entry with id 1 and an empty name.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceListViewModel extends ViewModel {
    /**
     * Set in the constructor before the first loadPlaces call, so the first load already uses the
     * stored order.
     */
    public final MutableLiveData<Integer> sortOrder;
    public final EntryRepository placesRepository;
    public final SortOrderSelector sortOrderRepository;
    public final SheetBalanceService sheetRepository;
    public String searchQuery;
    public List<? extends GeoTag> places;
    public final SingleLiveEvent<Unit> sheets;
    public final LiveData sheetItems;
    public final SingleLiveEvent<GeoTag> selectedPlaces;
    public final SingleLiveEvent<Pair<GeoTag, Integer>> placeCounts;
    public final SingleLiveEvent<Pair<GeoTag, Integer>> filteredPlaceCounts;
    public final SingleLiveEvent<GeoTag> newPlace;
    public GeoTag currentPlace;
    public final SingleLiveEvent<Pair<GeoTag, Integer>> sortedPlaceCounts;

    public PlaceListViewModel(EntryRepository placesRepository,
                              SortOrderSelector sortOrderRepository,
                              SheetBalanceService sheetRepository) {
        Intrinsics.checkNotNullParameter(placesRepository, "placesRepository");
        Intrinsics.checkNotNullParameter(sortOrderRepository, "sortOrderRepository");
        Intrinsics.checkNotNullParameter(sheetRepository, "sheetRepository");
        this.placesRepository = placesRepository;
        this.sortOrderRepository = sortOrderRepository;
        this.sheetRepository = sheetRepository;
        sortOrder = new MutableLiveData<>();
        searchQuery = "";
        places = EmptyList.INSTANCE;
        sheets = new SingleLiveEvent<>();
        // Transformations.map runs the mapping only while sheetItems has an active observer;
        // PlaceListFilter receives this view model.
        sheetItems = Transformations.map(this.sheets,
                new PlaceListFilter(this));
        selectedPlaces = new SingleLiveEvent<>();
        placeCounts = new SingleLiveEvent<>();
        filteredPlaceCounts = new SingleLiveEvent<>();
        newPlace = new SingleLiveEvent<>();
        sortedPlaceCounts = new SingleLiveEvent<>();
        // The default place has id 1, an empty name, and a normalized name produced by
        // GeoTagMigration.toLowerCaseChecked from the empty string.
        GeoTag defaultPlace = new GeoTag();
        defaultPlace.id = 1L;
        defaultPlace.name = "";
        defaultPlace.nameNormalized = GeoTagMigration.toLowerCaseChecked("getDefault()", "",
                "this as java.lang.String).toLowerCase(locale)");
        currentPlace = defaultPlace;
        // LiveData.setValue must run on the main thread, so this view model must be constructed
        // there.
        sortOrder.setValue(sortOrderRepository.sortOrderDao.getSettings().getSortId());
        loadPlaces();
    }

    public final void loadPlaces() {
        Integer val = (Integer) sortOrder.getValue();
        int intValue;
        // A missing sort order falls back to 3; for example, if sortOrder holds null, places are
        // fetched with 3.
        if (val == null) {
            intValue = 3;
        } else {
            intValue = val;
        }
        places = placesRepository.getPlaces(intValue);
        // sheets carries no data; setting null only signals that places changed.
        sheets.setValue(null);
    }
}
