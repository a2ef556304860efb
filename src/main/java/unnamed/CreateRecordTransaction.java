/*
 * A Realm.Transaction that carries every field of the new record plus the template's id and repeat
 * rule. execute first saves the record through SaveSheetTransaction inside the same realm. It then
 * updates the RecordTemplate with that id. Realm runs the whole execute as one transaction, so the
 * record and the template change are committed together or rolled back together.
 */
package unnamed;

import io.realm.Realm;

/**
 * Stores the record of one occurrence of a recurring template and moves the template on: the new
 * record becomes its last record and its next date the occurrence after this one.
 */
public final class CreateRecordTransaction implements Realm.Transaction {
    public final String recordId;
    public final String sheetId;
    public final Long[] sum;
    public final long date;
    public final long itemId;
    public final int type;
    public final String description;
    public final String picFile;
    public final GeoTag geoTag;
    public final LedgerRepository repository;
    public final String templateId;
    public final int repeatType;
    public final int repeatInterval;

    public CreateRecordTransaction(String recordId, String sheetId, Long[] sum, long date, long itemId, int type, String description, String picFile, GeoTag geoTag, LedgerRepository repository, String templateId, int repeatType, int repeatInterval) {
        this.recordId = recordId;
        this.sheetId = sheetId;
        this.sum = sum;
        this.date = date;
        this.itemId = itemId;
        this.type = type;
        this.description = description;
        this.picFile = picFile;
        this.geoTag = geoTag;
        this.repository = repository;
        this.templateId = templateId;
        this.repeatType = repeatType;
        this.repeatInterval = repeatInterval;
    }

    @Override
    public final void execute(Realm realm) {
        // Records made from a template are flagged, as their REC_ ids tell; the audio is not copied.
        new SaveSheetTransaction(recordId, sheetId, sum, date, repository.recordOperations, geoTag, itemId, true, type, description, picFile, "").execute(realm);
        // findFirst returns null when no template has this id; the next line then throws, which
        // aborts the whole transaction.
        RecordTemplate template = realm.where(RecordTemplate.class).equalTo("templateID", templateId).findFirst();
        template.recordGuid = recordId;
        // A "now" of 0 makes the helper step exactly one period on from this occurrence.
        template.nextOccurrence = new RecurrenceHelper(repository.appContext).nextOccurrence(repeatType, repeatInterval, template.dayOfMonth, date, 0L);
        template.dateModified = DateTimeUtils.nowMillis();
        // The next "record added" notification of a template with reminders follows its new date.
        if (template.shareRemote) {
            NotificationScheduler.INSTANCE.schedule(template.nextOccurrence, templateId);
        }
    }
}
