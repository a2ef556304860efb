/*
 * Runs as one Realm transaction: every record and template first gets the new sheet id, and only
 * then is the old sheet object deleted. When executeTransaction runs it, an exception partway
 * through cancels the transaction, so no partial move is stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Moves a sheet's records and recurring templates to the sheet stored under newId, and deletes the
 * old sheet, all in one transaction.
 */
public final class GuidAdapter implements Realm.Transaction {
    public final List<Record> records;
    public final List<RecordTemplate> templates;
    public final Sheet sheet;
    public final String newId;

    public GuidAdapter(List<Record> records, List<RecordTemplate> templates, Sheet sheet, String newId) {
        this.records = records;
        this.templates = templates;
        this.sheet = sheet;
        this.newId = newId;
    }

    @Override
    public final void execute(Realm realm) {
        // Both lists are live query results on the old id: walk copies, as each move takes a row out.
        for (Record record : new ArrayList<>(records)) {
            record.setSheetId(newId);
        }
        for (RecordTemplate template : new ArrayList<>(templates)) {
            template.sheetId = newId;
        }
        // The old sheet is deleted last, after every row has moved to newId.
        sheet.deleteFromRealm();
    }
}
