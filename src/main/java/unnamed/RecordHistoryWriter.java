package unnamed;

import io.realm.internal.OsResults;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Transaction body that deletes all records of a template plus the template, logging a DeletedItem
 * for each before removal.
 */
public final class RecordHistoryWriter implements io.realm.c.a {
    public final RealmRecordList records;
    public final LedgerRepository owner;
    public final String templateId;
    public final RecordTemplate template;

    public RecordHistoryWriter(RealmRecordList records, LedgerRepository ledgerRepository, String templateId, RecordTemplate recordTemplate) {
        this.records = records;
        this.owner = ledgerRepository;
        this.templateId = templateId;
        this.template = recordTemplate;
    }

    @Override  // io.realm.c.a
    public final void c(io.realm.c transactionRealm) {
        RealmRecordList realmRecordList = this.records;
        Intrinsics.checkNotNullParameter( realmRecordList , "$records");
        LedgerRepository ledgerRepository = this.owner;
        Intrinsics.checkNotNullParameter( ledgerRepository , "this$0");
        String id = this.templateId;
        Intrinsics.checkNotNullParameter( id , "$templateId");
        OsResults.a iterator = realmRecordList.new ResultIterator();
        while (iterator.hasNext()) {
            Record next = (Record) iterator.next();
            // The log entries go through the repository's realm, not the transaction argument, so
            // both must be the same open transaction.
            io.realm.c realm = ledgerRepository.getRealm();
            String recordId = next.getId();
            SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
            long nowMillis = DateTimeUtils.nowMillis();
            // The sheet guid is read before S1 removes the record, because it cannot be read
            // after.
            String sheetGuid = next.getSheetGuid();
            // Type 0 logs a deleted record.
            DeletedItem deletedItem = new DeletedItem(recordId, nowMillis, 0, sheetGuid);
            realm.C(deletedItem);
            next.S1();
        }
        io.realm.c templateRealm = ledgerRepository.getRealm();
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        long deletedAt = DateTimeUtils.nowMillis();
        RecordTemplate recordTemplate = this.template;
        String templateSheetGuid;
        // A null template or sheet guid is logged with an empty guid. The template deletion is
        // still logged even when the template is null.
        if (recordTemplate == null || (templateSheetGuid = recordTemplate.getSheetGuid()) == null) {
            templateSheetGuid = "";
        }
        // Type 3 logs a deleted template.
        templateRealm.C(new DeletedItem(id, deletedAt, 3, templateSheetGuid));
        if (recordTemplate != null) {
            recordTemplate.S1();
        }
    }
}
