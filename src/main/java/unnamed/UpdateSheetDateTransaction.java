package unnamed;

import io.realm.Realm;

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
    }
}
