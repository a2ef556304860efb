/*
 * Runs in a Realm write. It overwrites a record's fields with the edited values, then looks up the
 * template named in guid through the ledger repository. When one exists, it copies the shared
 * values and the repetition settings onto it.
 */
package unnamed;

import java.util.Locale;

import io.realm.Realm;

/**
 * Writes the edited values to a record made from a template, and to the template with its new
 * repetition (mode, flags, shared), so the records it makes later carry them too.
 */
public final class UpdateRecordTransaction implements Realm.Transaction {
    public final Record record;
    public final String sheetId;
    public final Long[] sum;
    public final long createdDate;
    public final GeoTag geoTag;
    public final long itemId;
    public final int type;
    public final String description;
    public final String picFile;
    public final String audio;
    public final String guid;
    public final LedgerRepository repository;
    public final int updateMode;
    public final int updateFlags;
    public final boolean shareRemote;

    public UpdateRecordTransaction(Record record, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, int type, String description, String picFile, String audio, String guid, LedgerRepository repository, int updateMode, int updateFlags, boolean shareRemote) {
        this.record = record;
        this.sheetId = sheetId;
        this.sum = sum;
        this.createdDate = createdDate;
        this.geoTag = geoTag;
        this.itemId = itemId;
        this.type = type;
        this.description = description;
        this.picFile = picFile;
        this.audio = audio;
        this.guid = guid;
        this.repository = repository;
        this.updateMode = updateMode;
        this.updateFlags = updateFlags;
        this.shareRemote = shareRemote;
    }

    @Override
    public final void execute(Realm realm) {
        // One timestamp is used for both writes, so the record and its template get the same
        // dateModified.
        long now = DateTimeUtils.nowMillis();
        // Lower-casing uses the device's default locale, so the same text can lower-case
        // differently under, say, a Turkish locale.
        String normalized = description.toLowerCase(Locale.getDefault());
        record.sheetId = sheetId;
        // sum holds the integer part at index 0 and the fractional part at index 1; a null element
        // fails when it is unboxed.
        record.integerPart = sum[0];
        record.fractionalPart = sum[1];
        record.createdDate = createdDate;
        record.geoTag = geoTag;
        record.category = itemId;
        record.type = type;
        record.description = description;
        record.descriptionNormalized = normalized;
        record.picture = picFile;
        record.audio = audio;
        record.dateModified = now;
        // When no template matches the id taken from guid, only the record is updated.
        RecordTemplate template = repository.findTemplate(RecordUtils.RecordNames.extractTemplateId(guid));
        if (template != null) {
            template.sheetId = sheetId;
            // The template keeps the amount as one decimal string built from the two parts, while
            // the record keeps the parts apart.
            template.amount = AmountFormatter.Companion.fromParts(sum[0], sum[1]).toString();
            template.geoTag = geoTag;
            template.category = itemId;
            template.type = type;
            template.description = description;
            // The picture, audio and created date are written to the record only; the template
            // gets the repetition fields instead.
            template.recTypeEnum = updateMode;
            template.repeatWeek = updateFlags;
            template.shareRemote = shareRemote;
            template.dateModified = now;
        }
    }
}
