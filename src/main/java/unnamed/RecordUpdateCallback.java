/*
 * Runs inside a Realm write transaction to rewrite the captured Record in place and store it with
 * insertOrUpdate. The captured references other than the record are null-checked first, so a null
 * among them aborts before any field changes. The geo tag is passed through the owner's
 * resolveGeoTag, and its result is stored rather than the argument itself.
 */
package unnamed;

import io.realm.Realm;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Overwrites the fields of an existing Record with the captured values, then stores it.
 */
public final class RecordUpdateCallback implements Realm.Transaction {
    public final Record record;
    public final String sheetId;
    /**
     * Must hold at least two elements: the integer part at index 0 and the fractional part at
     * index 1.
     */
    public final Long[] values;
    public final long timestamp;
    public final long sequence;
    public final long flags;
    public final boolean isSynced;
    public final int priority;
    public final String description;
    public final String picFile;
    public final String audio;
    public final RecordStore owner;
    public final GeoTag geoTag;

    public RecordUpdateCallback(Record record, String sheetId, Long[] values, long timestamp, long sequence, long flags, boolean isSynced, int priority, String description, String picFile, String audio, RecordStore recordStore, GeoTag geoTag) {
        this.record = record;
        this.sheetId = sheetId;
        this.values = values;
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.flags = flags;
        this.isSynced = isSynced;
        this.priority = priority;
        this.description = description;
        this.picFile = picFile;
        this.audio = audio;
        this.owner = recordStore;
        this.geoTag = geoTag;
    }

    @Override
    public final void execute(Realm realm) {
        Intrinsics.checkNotNullParameter(this.sheetId, "$sheetId");
        Intrinsics.checkNotNullParameter(this.values, "$values");
        Intrinsics.checkNotNullParameter(this.description, "$description");
        Intrinsics.checkNotNullParameter(this.picFile, "$picFile");
        Intrinsics.checkNotNullParameter(this.audio, "$audio");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.geoTag, "$geoTag");
        Record existing = this.record;
        // Throws NullPointerException here if the record is null, before any field is changed.
        existing.getClass();
        existing.setSheetId(this.sheetId);
        // Unboxing a null element here throws NullPointerException after the sheet id has already
        // been set on the record.
        existing.integerPart = this.values[0].longValue();
        existing.fractionalPart = this.values[1].longValue();
        // Fields follow the constructor's argument order, not its names: timestamp becomes
        // createdDate, sequence dateModified, flags category, isSynced flagged and priority type.
        existing.createdDate = this.timestamp;
        existing.dateModified = this.sequence;
        existing.category = this.flags;
        existing.flagged = this.isSynced;
        existing.type = this.priority;
        existing.setDescription(this.description);
        // Lowercasing uses the default locale, so one description can yield different text
        // under different locales. In Turkish, "I" lowercases to a dotless i.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String text = this.description;
        // descriptionNormalized is derived from the same text as description, so the two stay in
        // step after the update.
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        existing.descriptionNormalized = lowerCase;
        existing.setPicFile(this.picFile);
        existing.setAudio(this.audio);
        existing.setGeoTag(this.owner.resolveGeoTag(this.geoTag));
        // All fields are set before the record is stored.
        realm.insertOrUpdate(existing);
    }
}
