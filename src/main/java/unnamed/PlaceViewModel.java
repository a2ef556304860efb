/*
 * Holds the display name and address of one place as LiveData, filled once in the constructor from
 * the GeoTag whose id equals placeId. The lookup goes through the Realm behind the repository's
 * place DAO. A missing tag, or a null name or address, gives an empty string, so observers never
 * receive null. The sheet service is only stored.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PlaceViewModel extends ViewModel {

    public final long placeId;

    public final EntryRepository placesRepository;

    public final SheetBalanceService sheetsRepository;

    public final MutableLiveData<String> placeName;

    public final MutableLiveData<String> placeDescription;

    public PlaceViewModel(final long placeId, final EntryRepository placesRepository, final SheetBalanceService sheetsRepository) {
        super();
        this.placeId = placeId;
        this.placesRepository = placesRepository;
        this.sheetsRepository = sheetsRepository;
        final MutableLiveData<String> placeName = new MutableLiveData<String>();
        this.placeName = placeName;
        final MutableLiveData<String> placeDescription = new MutableLiveData<String>();
        this.placeDescription = placeDescription;
        // The query runs synchronously on the constructing thread, and findFirst gives null when
        // no row has this id.
        final GeoTag geoTag = (GeoTag) placesRepository.placeDao.getRealm().where(GeoTag.class).equalTo("id", placeId).findFirst();
        final String tag = "";
        String name;
        if (geoTag == null || (name = geoTag.getName()) == null) {
            name = "";
        }
        // setValue, unlike postValue, must run on the main thread, so this view model has to be
        // created there.
        placeName.setValue(name);
        String description = tag;
        if (geoTag != null) {
            final String description2 = geoTag.getAddress();
            if (description2 == null) {
                description = tag;
            }
            else {
                description = description2;
            }
        }
        placeDescription.setValue(description);
    }
}
