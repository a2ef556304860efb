package unnamed;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a RecordTemplate and a Record from the same captured values, then hands both to realm.C
 * in c.
 */
public final class RecordInsertCallback implements io.realm.c.a {
    public final String templateGuid;
    public final String recurrenceRecordGuid;
    public final String sheetId;
    public final LedgerRepository parent;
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
    public final void c(io.realm.c realm) {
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
        recordTemplate.templateGuid = this.templateGuid;
        recordTemplate.recurrenceRecordGuid = this.recurrenceRecordGuid;
        recordTemplate.sheetId = this.sheetId;
        // values needs at least two non-null elements: index 0 is the whole part and index 1 the
        // fraction. The same two longs feed the template's amount string and the record's whole
        // and fraction.
        long longValue = this.values[0].longValue();
        long longValue2 = this.values[1].longValue();
        this.parent.moneyHelper.getClass();
        // The template keeps the amount as a decimal string built from the two parts, not as the
        // raw longs.
        String bigDecimal = AmountFormatter.Companion.fromParts(longValue, longValue2).toString();
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "decimal.toString()");
        recordTemplate.amount = bigDecimal;
        recordTemplate.sequence = this.sequence;
        recordTemplate.flags = this.flags;
        recordTemplate.priority = this.priority;
        recordTemplate.isSynced = this.isSynced;
        // The template and the record share this timestamp.
        long time = this.timestamp;
        recordTemplate.timestamp = time;
        recordTemplate.category = this.category;
        recordTemplate.description = this.description;
        recordTemplate.kind = this.kind;
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        // nowMillis is read twice, so the template's and the record's updatedAt can differ by a
        // few milliseconds.
        recordTemplate.updatedAt = DateTimeUtils.nowMillis();
        recordTemplate.geoTag = this.geoTag;
        // The record's guid is the recurrenceRecordGuid, the same value stored on the template.
        record.recordGuid = this.recurrenceRecordGuid;
        record.sheetId = this.sheetId;
        record.whole = longValue;
        record.fraction = longValue2;
        record.geoTag = this.geoTag;
        record.createdAt = this.createdAt;
        record.updatedAt = DateTimeUtils.nowMillis();
        record.timestamp = time;
        // The record is always marked synced. The isSynced argument only reaches the template.
        record.isSynced = true;
        record.category = this.category;
        record.description = this.description;
        // searchText must stay derived from description. The update path lowercases it with the
        // default locale.
        record.searchText = GeoTagMigration.toLowerLocale("getDefault()", this.description, "this as java.lang.String).toLowerCase(locale)");
        record.picFile = this.picFile;
        record.audio = this.audio;
        // The template is passed to realm.C before the record.
        realm.C(recordTemplate);
        realm.C(record);
    }
}
