/*
 * A Realm transaction that builds a new record from the saved values and upserts it by guid. It
 * resolves the place through the store first and sets a fresh modification time.
 */
package unnamed;

import java.util.Locale;

import io.realm.Realm;

/**
 * Stores a new record with the given guid (RecordStore.saveSheet).
 */
public final class SaveSheetTransaction implements Realm.Transaction {
    public final String guid;
    public final String sheetId;
    public final Long[] sum;
    public final long createdDate;
    public final RecordStore store;
    public final GeoTag geoTag;
    public final long itemId;
    public final boolean flagged;
    public final int type;
    public final String description;
    public final String picFile;
    public final String audio;

    public SaveSheetTransaction(String guid, String sheetId, Long[] sum, long createdDate, RecordStore store, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String audio) {
        this.guid = guid;
        this.sheetId = sheetId;
        this.sum = sum;
        this.createdDate = createdDate;
        this.store = store;
        this.geoTag = geoTag;
        this.itemId = itemId;
        this.flagged = flagged;
        this.type = type;
        this.description = description;
        this.picFile = picFile;
        this.audio = audio;
    }

    @Override
    public final void execute(Realm realm) {
        Record record = new Record();
        record.guid = guid;
        record.sheetId = sheetId;
        // sum holds the amount in two parts, index 0 the integer part and index 1 the fractional
        // part, so it needs at least two non-null elements for unboxing.
        record.integerPart = sum[0];
        record.fractionalPart = sum[1];
        record.createdDate = createdDate;
        // The given place is not stored as is; the store's resolveGeoTag decides which place
        // object the record points to.
        record.geoTag = store.resolveGeoTag(geoTag);
        record.category = itemId;
        record.flagged = flagged;
        record.type = type;
        record.description = description;
        // description must not be null; its lowercase copy uses the device's default locale.
        record.descriptionNormalized = description.toLowerCase(Locale.getDefault());
        record.picture = picFile;
        record.audio = audio;
        record.dateModified = DateTimeUtils.nowMillis();
        realm.insertOrUpdate(record);
    }
}
