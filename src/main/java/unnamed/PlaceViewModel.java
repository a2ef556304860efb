package unnamed;

/**
 * Loads the place once at construction and exposes its name and description.
 */
public final class PlaceViewModel extends BaseViewModel {

    public final long placeId;

    public final EntryRepository placesRepository;

    public final SheetBalanceService sheetsRepository;

    public final LiveData2<String> placeName;

    public final LiveData2<String> placeDescription;

    public PlaceViewModel(final long placeId, final EntryRepository placesRepository, final SheetBalanceService sheetsRepository) {
        super();
        this.placeId = placeId;
        this.placesRepository = placesRepository;
        this.sheetsRepository = sheetsRepository;
        final LiveData2<String> placeName = new LiveData2<String>();
        this.placeName = placeName;
        final LiveData2<String> placeDescription = new LiveData2<String>();
        this.placeDescription = placeDescription;
        // The lookup runs synchronously on the constructing thread.
        final GeoTag geoTag = (GeoTag) QueryHelper.findById(placeId, placesRepository.storage.open().where(GeoTag.class), "id");
        final String tag = "";
        String name;
        // A missing place or missing name both show as an empty string, so observers never get
        // null.
        if (geoTag == null || (name = geoTag.getName()) == null) {
            name = "";
        }
        placeName.setValue(name);
        // The description falls back to the same empty string when the place or its description is
        // absent.
        String description = tag;
        if (geoTag != null) {
            final String description2 = geoTag.getDescription();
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
