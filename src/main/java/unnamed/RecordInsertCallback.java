/*
 * Runs inside a Realm write transaction. After null-checking the captured references it fills a
 * new RecordTemplate and a new Record with the same guid, sheet id, geo tag, category, type and
 * description, and the template's recordGuid points at the record's guid. The amount arrives as
 * two longs in values: the template gets them joined into a decimal string, and the record keeps
 * them as integer and fractional parts.
 */
package unnamed;

import io.realm.Realm;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a RecordTemplate and a Record from the same captured values, then stores both.
 */
public final class RecordInsertCallback implements Realm.Transaction {
    public final String templateGuid;
    public final String recurrenceRecordGuid;
    public final String sheetId;
    public final LedgerRepository parent;
    /**
     * Must hold at least two elements, the integer part at index 0 and the fractional part at
     * index 1. Fewer throws ArrayIndexOutOfBoundsException and a null element throws
     * NullPointerException on unboxing, both before anything is written.
     */
    public final Long[] values;
    public final long sequence;
    public final int flags;
    public final int priority;
    public final boolean isSynced;
    public final long timestamp;
    public final int category;
    public final String description;
    public final int kind;
    public final GeoTag geoTag;
    public final long createdAt;
    public final String picFile;
    public final String audio;

    public RecordInsertCallback(String templateGuid, String recurrenceRecordGuid, String sheetId, LedgerRepository ledgerRepository, Long[] values, long sequence, int flags, int priority, boolean isSynced, long timestamp, int category, String description, int kind, GeoTag geoTag, long createdAt, String picFile, String audio) {
        this.templateGuid = templateGuid;
        this.recurrenceRecordGuid = recurrenceRecordGuid;
        this.sheetId = sheetId;
        this.parent = ledgerRepository;
        this.values = values;
        this.sequence = sequence;
        this.flags = flags;
        this.priority = priority;
        this.isSynced = isSynced;
        this.timestamp = timestamp;
        this.category = category;
        this.description = description;
        this.kind = kind;
        this.geoTag = geoTag;
        this.createdAt = createdAt;
        this.picFile = picFile;
        this.audio = audio;
    }

    @Override
    public final void execute(Realm realm) {
        // A null in any checked field throws before any object is built, so the transaction writes
        // nothing.
        Intrinsics.checkNotNullParameter(this.templateGuid, "$templateGuid");
        Intrinsics.checkNotNullParameter(this.recurrenceRecordGuid, "$recurrenceRecordGuid");
        Intrinsics.checkNotNullParameter(this.sheetId, "$sheetId");
        Intrinsics.checkNotNullParameter(this.parent, "this$0");
        Intrinsics.checkNotNullParameter(this.values, "$values");
        Intrinsics.checkNotNullParameter(this.description, "$description");
        Intrinsics.checkNotNullParameter(this.geoTag, "$geoTag");
        Intrinsics.checkNotNullParameter(this.picFile, "$picFile");
        Intrinsics.checkNotNullParameter(this.audio, "$audio");
        RecordTemplate recordTemplate = new RecordTemplate();
        Record record = new Record();
        recordTemplate.templateID = this.templateGuid;
        recordTemplate.recordGuid = this.recurrenceRecordGuid;
        recordTemplate.sheetId = this.sheetId;
        long longValue = this.values[0].longValue();
        long longValue2 = this.values[1].longValue();
        // getClass() only makes sure moneyHelper is not null; the conversion itself goes through
        // the static AmountFormatter.Companion.
        this.parent.moneyHelper.getClass();
        String bigDecimal = AmountFormatter.Companion.fromParts(longValue, longValue2).toString();
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "decimal.toString()");
        recordTemplate.amount = bigDecimal;
        // Constructor names do not match template fields: sequence becomes nextOccurrence, flags
        // recTypeEnum, priority repeatWeek and kind dayOfMonth. These four values reach only the
        // template, and category is stored as type on both objects.
        recordTemplate.nextOccurrence = this.sequence;
        recordTemplate.recTypeEnum = this.flags;
        recordTemplate.repeatWeek = this.priority;
        recordTemplate.shareRemote = this.isSynced;
        // The template and the record share this category id (the timestamp field carries it).
        long time = this.timestamp;
        recordTemplate.category = time;
        recordTemplate.type = this.category;
        recordTemplate.description = this.description;
        recordTemplate.dayOfMonth = this.kind;
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        // nowMillis is read twice, so the template's and the record's dateModified can differ by
        // a few milliseconds.
        recordTemplate.dateModified = DateTimeUtils.nowMillis();
        recordTemplate.geoTag = this.geoTag;
        record.guid = this.recurrenceRecordGuid;
        record.sheetId = this.sheetId;
        // The record takes the raw parts, not the formatted string, so both objects derive the
        // amount from the same two longs.
        record.integerPart = longValue;
        record.fractionalPart = longValue2;
        record.geoTag = this.geoTag;
        // createdDate takes the captured createdAt, while dateModified is the current time.
        record.createdDate = this.createdAt;
        record.dateModified = DateTimeUtils.nowMillis();
        record.category = time;
        // The record is always flagged as made from a template. The isSynced argument (sharing)
        // only reaches the template.
        record.flagged = true;
        record.type = this.category;
        record.description = this.description;
        // descriptionNormalized must stay derived from description. The update path lowercases it
        // with the default locale.
        record.descriptionNormalized = this.description.toLowerCase(Locale.getDefault());
        // picFile and audio are set only on the record.
        record.picture = this.picFile;
        record.audio = this.audio;
        // The template is stored before the record.
        realm.insertOrUpdate(recordTemplate);
        realm.insertOrUpdate(record);
    }
}
