/*
 * Sets both of a sheet's modification times to one given value inside a Realm write.
 */
package unnamed;

import io.realm.Realm;

/** Stamps a sheet as changed: for the home list, and for the next sync, which uploads the sheets changed since the last. */
public final class UpdateSheetDateTransaction implements Realm.Transaction {
    public final Sheet sheet;
    public final long timeInMillis;

    public UpdateSheetDateTransaction(Sheet sheet, long timeInMillis) {
        this.sheet = sheet;
        this.timeInMillis = timeInMillis;
    }

    @Override
    public final void execute(Realm realm) {
        sheet.setDateModified(timeInMillis);
        // Both fields take the same value, so the list and the sync see the same change time.
        sheet.setDateModifiedForSync(timeInMillis);
    }
}
