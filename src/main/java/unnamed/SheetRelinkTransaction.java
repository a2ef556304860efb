/*
 * Realm transaction built with the records and recurring templates already queried for one sheet.
 * execute deletes them first and then every Sheet whose guid matches, all inside the transaction
 * Realm runs it in.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Dropbox sync: a synced sheet whose folder was deleted on another device is removed here with
 * its records and recurring records.
 */
public final class SheetRelinkTransaction implements Realm.Transaction {
    public final List<Record> records;
    public final RealmResults<RecordTemplate> templates;
    public final String sheetGuid;

    public SheetRelinkTransaction(List<Record> records, RealmResults<RecordTemplate> templates, String sheetGuid) {
        this.records = records;
        this.templates = templates;
        this.sheetGuid = sheetGuid;
    }

    @Override
    public final void execute(Realm realm) {
        // Records deleted before this transaction (transfers) are no longer valid and are skipped.
        for (Record record : records) {
            if (record.isValid()) {
                record.deleteFromRealm();
            }
        }
        // The templates are a result set and are deleted in one call.
        templates.deleteAllFromRealm();
        // The sheet goes last, after the records and templates.
        realm.where(Sheet.class).equalTo("guid", sheetGuid).findAll().deleteAllFromRealm();
    }
}
