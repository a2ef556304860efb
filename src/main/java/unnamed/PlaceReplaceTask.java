/*
 * Zero-argument Kotlin lambda run from PlaceListFragment to merge the view model's current place
 * into newPlace. invoke reads the old and new ids, works through the sheet repository's record and
 * template stores, then deletes through the places repository and reloads the list. The view
 * model's current place must still be set when invoke runs, because its id is read at the start
 * and again for the delete.
 */
package unnamed;

import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Moves everything from the view model's current place to newPlace: refreshes the old place's
 * records' sheets, relinks templates and records, deletes the old place and reloads.
 */
public final class PlaceReplaceTask extends Lambda implements Function0 {
    public final PlaceListFragment fragment;

    public PlaceReplaceTask(PlaceListFragment placeListFragment, GeoTag geoTag) {
        super(0);
        this.fragment = placeListFragment;
        this.newPlace = geoTag;
    }

    @Override
    public final Object invoke() {
        int index = PlaceListFragment.defaultIndex;
        PlaceListViewModel viewModel = this.fragment.getViewModel();
        long oldPlaceId = viewModel.currentPlace.getId();
        long newPlaceId = this.newPlace.getId();
        SheetBalanceService repository = viewModel.sheetRepository;
        RecordRepository recordStore = repository.recordsRepository;
        // Records are looked up before any relinking, so the query still finds those tagged with
        // the old place id.
        RealmResults<Record> records = recordStore.findRecordsByGeoTag(oldPlaceId);
        // Presized to the result count; collectionSizeOrDefault falls back to 10 only for
        // non-collections.
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            ids.add(((Record) iterator.next()).getSheetId());
        }
        // Each affected sheet is refreshed once.
        for (String id : (List<String>) CollectionsKt.distinct(ids)) {
            repository.touchSheet(id);
        }
        Timer2 placeStore = repository.templateRepository;
        // Each store resolves newPlace by id through its own lookup; when that lookup finds
        // nothing, its items are not relinked, yet the old place is still deleted below.
        GeoTag storedPlace = placeStore.cache.findById(newPlaceId);
        if (storedPlace != null) {
            placeStore.templateDao.reassignPlace(oldPlaceId, storedPlace);
        }
        GeoTag recordPlace = recordStore.placeDAO.findById(newPlaceId);
        if (recordPlace != null) {
            recordStore.recordDAO.reassignPlace(oldPlaceId, recordPlace);
        }
        long currentId = viewModel.currentPlace.getId();
        viewModel.placesRepository.deletePlace(currentId);
        viewModel.loadPlaces();
        // Function0 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }

    public final GeoTag newPlace;
}
