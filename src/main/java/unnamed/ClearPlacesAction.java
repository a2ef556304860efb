/*
 * Deletes a place and keeps related data consistent. It first touches every sheet holding a record
 * at that place, then moves that place's templates and records to place id 1, deletes the place
 * and reloads the view model's list. Runs as a no-argument callback returning Unit.
 */
package unnamed;

import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearPlacesAction extends Lambda implements Function0 {

    public final PlaceListFragment fragment;

    public final GeoTag key;

    public ClearPlacesAction(final PlaceListFragment fragment, final GeoTag key) {
        super(0);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        final int index = PlaceListFragment.defaultIndex;
        final PlaceListViewModel vm = fragment.getViewModel();
        final long placeId = key.getId();

        final SheetBalanceService sheetService = vm.sheetRepository;
        final RecordRepository recordRepository = sheetService.recordsRepository;

        // Records are collected first, while they still carry the id of the place being removed.
        RealmResults<Record> recordsAtPlace = recordRepository.findRecordsByGeoTag(placeId);

        final ArrayList sheetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recordsAtPlace, 10));
        final Iterator iterator = recordsAtPlace.iterator();
        while (iterator.hasNext()) {
            sheetIds.add(((Record) iterator.next()).getSheetId());
        }

        // Several records can share a sheet, so ids are de-duplicated; records in sheets A, A and
        // B touch A and B once each.
        final List<String> uniqueSheetIds = (List<String>) CollectionsKt.distinct(sheetIds);

        for (String sheetId : uniqueSheetIds) {
            sheetService.touchSheet(sheetId);
        }

        // Templates and records of this place are moved to the default place (id 1)
        final Timer2 templateRepo = sheetService.templateRepository;

        // The tag is built only to supply id 1; its empty name fields play no part in the lookup.
        final GeoTag defaultTemplateTag = new GeoTag();
        defaultTemplateTag.id = 1L;
        defaultTemplateTag.name = "";
        defaultTemplateTag.nameNormalized = "".toLowerCase(Locale.getDefault());

        final long defaultPlaceId = defaultTemplateTag.id;
        final GeoTag defaultPlace = templateRepo.cache.findById(defaultPlaceId);
        // When place 1 is missing from the template cache, the template move is skipped; the
        // record move below is checked separately.
        if (defaultPlace != null) {
            templateRepo.templateDao.reassignPlace(placeId, defaultPlace);
        }

        final GeoTag defaultRecordTag = new GeoTag();
        defaultRecordTag.id = 1L;
        defaultRecordTag.name = "";
        defaultRecordTag.nameNormalized = "".toLowerCase(Locale.getDefault());

        final long defaultRecordPlaceId = defaultRecordTag.id;
        // Record reassignment looks up place 1 through its own DAO, independently of the template
        // cache result.
        final GeoTag defaultRecordPlace = recordRepository.placeDAO.findById(defaultRecordPlaceId);
        if (defaultRecordPlace != null) {
            final CategoryRepository recordDAO = recordRepository.recordDAO;
            recordDAO.reassignPlace(placeId, defaultRecordPlace);
        }

        final EntryRepository placesRepository = vm.placesRepository;

        // Deletion runs after both moves, and loadPlaces refreshes the list so the removed place
        // disappears from it.
        placesRepository.deletePlace(placeId);
        vm.loadPlaces();
        return Unit.INSTANCE;
    }
}
