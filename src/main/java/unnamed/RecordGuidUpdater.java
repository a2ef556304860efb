package unnamed;

import io.realm.internal.OsResults;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Transaction body that moves every record and template to newGuid, stamps each with the current
 * time, then deletes the existing sheet.
 */
public final class RecordGuidUpdater implements io.realm.c.a {
    public final RealmRecordList existingRecords;
    public final RealmRecordList templates;
    public final Sheet existingSheet;
    public final String newGuid;

    public RecordGuidUpdater(RealmRecordList existingRecords, RealmRecordList templates, Sheet existingSheet, String newGuid) {
        this.existingRecords = existingRecords;
        this.templates = templates;
        this.existingSheet = existingSheet;
        this.newGuid = newGuid;
    }

    @Override  // io.realm.c.a
    public final void c(io.realm.c realm) {
        RealmRecordList realmRecordList = this.existingRecords;
        Intrinsics.checkNotNullParameter(realmRecordList, "$existingRecords");
        RealmRecordList realmRecordList2 = this.templates;
        Intrinsics.checkNotNullParameter(realmRecordList2, "$templates");
        Sheet sheet = this.existingSheet;
        Intrinsics.checkNotNullParameter(sheet, "$existingSheet");
        String guid = this.newGuid;
        Intrinsics.checkNotNullParameter(guid, "$newGuid");
        // Records and templates each get their own nowMillis call, so timestamps within one run
        // can differ slightly.
        OsResults.a iterator1 = realmRecordList.new ResultIterator();
        while (iterator1.hasNext()) {
            Record next = (Record) iterator1.next();
            next.setSheetGuid(guid);
            SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
            next.setUpdatedAt(DateTimeUtils.nowMillis());
        }
        OsResults.a iterator2 = realmRecordList2.new ResultIterator();
        while (iterator2.hasNext()) {
            RecordTemplate next2 = (RecordTemplate) iterator2.next();
            next2.setSheetGuid(guid);
            SimpleDateFormat simpleDateFormat2 = DateTimeUtils.backupTimeFormat;
            next2.setUpdatedAt(DateTimeUtils.nowMillis());
        }
        // The updated objects are written back before the old sheet is removed. Reordering could
        // delete the sheet while its children still point at it.
        realm.D(realmRecordList);
        realm.D(realmRecordList2);
        sheet.S1();
    }
}
