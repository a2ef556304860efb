/*
 * Finds every record with the given picture within one sheet and clears it. Records of other
 * sheets that hold the same picture keep it.
 */
package unnamed;

import io.realm.Realm;

/**
 * Takes a deleted picture off the records of the sheet that show it.
 */
public final class DeletePictureTransaction implements Realm.Transaction {
    public final RecordStore store;
    public final String picture;
    public final String sheetId;

    public DeletePictureTransaction(RecordStore store, String picture, String sheetId) {
        this.store = store;
        this.picture = picture;
        this.sheetId = sheetId;
    }

    @Override
    public final void execute(Realm realm) {
        for (Record record : realm.where(Record.class).equalTo("picture", picture).equalTo("sheetId", sheetId).findAll()) {
            // The records are managed, so the change is saved when the transaction commits. With
            // no match, the loop does nothing.
            record.setPicFile("");
        }
    }
}
