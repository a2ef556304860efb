/*
 * Realm transaction that reassigns every given record and template to a new sheet guid, stamps
 * each with the current time as its modified date, writes both result sets back and finally
 * deletes the old sheet.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class RecordGuidUpdater implements Realm.Transaction {
    public final RealmResults existingRecords;
    public final RealmResults templates;
    public final Sheet existingSheet;
    public final String newGuid;

    public RecordGuidUpdater(RealmResults existingRecords, RealmResults templates, Sheet existingSheet, String newGuid) {
        this.existingRecords = existingRecords;
        this.templates = templates;
        this.existingSheet = existingSheet;
        this.newGuid = newGuid;
    }

    @Override  // Realm.Transaction
    public final void execute(Realm realm) {
        RealmResults realmRecordList = this.existingRecords;
        // Each captured value is null-checked before anything is modified, so a null aborts the
        // method with nothing changed.
        Intrinsics.checkNotNullParameter(realmRecordList, "$existingRecords");
        RealmResults realmRecordList2 = this.templates;
        Intrinsics.checkNotNullParameter(realmRecordList2, "$templates");
        Sheet sheet = this.existingSheet;
        Intrinsics.checkNotNullParameter(sheet, "$existingSheet");
        String guid = this.newGuid;
        Intrinsics.checkNotNullParameter(guid, "$newGuid");
        Iterator iterator1 = realmRecordList.iterator();
        while (iterator1.hasNext()) {
            Record next = (Record) iterator1.next();
            next.setSheetId(guid);
            SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
            // nowMillis is called once per object, so the stamps within one run can differ
            // slightly.
            next.dateModified = DateTimeUtils.nowMillis();
        }
        Iterator iterator2 = realmRecordList2.iterator();
        while (iterator2.hasNext()) {
            RecordTemplate next2 = (RecordTemplate) iterator2.next();
            next2.sheetId = guid;
            SimpleDateFormat simpleDateFormat2 = DateTimeUtils.backupTimeFormat;
            next2.setDateModified(DateTimeUtils.nowMillis());
        }
        realm.insertOrUpdate(realmRecordList);
        realm.insertOrUpdate(realmRecordList2);
        // The sheet is deleted last, after its records and templates point at newGuid; a deleted
        // Realm object can no longer be used.
        sheet.deleteFromRealm();
    }
}
