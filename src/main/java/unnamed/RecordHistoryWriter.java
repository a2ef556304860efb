/*
 * Realm transaction that deletes each given record and then one template, leaving a DeletedItem
 * tombstone for each that holds the guid, the deletion time and the sheet guid. The template
 * tombstone is written even when the template is null, keyed by templateId.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class RecordHistoryWriter implements Realm.Transaction {
    public final RealmResults records;
    public final LedgerRepository owner;
    public final String templateId;
    public final RecordTemplate template;

    public RecordHistoryWriter(RealmResults records, LedgerRepository ledgerRepository, String templateId, RecordTemplate recordTemplate) {
        this.records = records;
        this.owner = ledgerRepository;
        this.templateId = templateId;
        this.template = recordTemplate;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        RealmResults realmRecordList = this.records;
        Intrinsics.checkNotNullParameter( realmRecordList , "$records");
        LedgerRepository ledgerRepository = this.owner;
        Intrinsics.checkNotNullParameter( ledgerRepository , "this$0");
        String id = this.templateId;
        Intrinsics.checkNotNullParameter( id , "$templateId");
        Iterator iterator = realmRecordList.iterator();
        while (iterator.hasNext()) {
            Record next = (Record) iterator.next();
            // Tombstones are written through the repository's getRealm() for each record, not
            // through the transactionRealm argument.
            Realm realm = ledgerRepository.getRealm();
            String recordId = next.getGuid();
            SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
            // The time is read once per record, so tombstone times can differ within one run.
            long nowMillis = DateTimeUtils.nowMillis();
            // The sheet guid is read before the record is deleted, because it cannot be read
            // after.
            String sheetGuid = next.getSheetId();
            // Type 0 logs a deleted record.
            DeletedItem deletedItem = new DeletedItem(recordId, nowMillis, 0, sheetGuid);
            realm.insertOrUpdate(deletedItem);
            // The record is deleted only after its tombstone is stored, so every removal has a log
            // entry.
            next.deleteFromRealm();
        }
        Realm templateRealm = ledgerRepository.getRealm();
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        long deletedAt = DateTimeUtils.nowMillis();
        RecordTemplate recordTemplate = this.template;
        String templateSheetGuid;
        // A missing template, or one without a sheet id, falls back to an empty sheet guid; for
        // example, a null template gives "".
        if (recordTemplate == null || (templateSheetGuid = recordTemplate.getSheetId()) == null) {
            templateSheetGuid = "";
        }
        // Type 3 logs a deleted template.
        templateRealm.insertOrUpdate(new DeletedItem(id, deletedAt, 3, templateSheetGuid));
        // Only an existing template is deleted; the tombstone above is written either way.
        if (recordTemplate != null) {
            recordTemplate.deleteFromRealm();
        }
    }
}
