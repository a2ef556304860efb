/*
 * Copies the edited title, balance, currency, flags and group onto a sheet inside a Realm write,
 * then stamps its modification time.
 */
package unnamed;

import io.realm.Realm;

/**
 * Writes the edited values to a sheet. A parentId or parentToken of -1 leaves the sheet's order or
 * dateModifiedForSync as it is.
 */
public final class UpdateSheetTransaction implements Realm.Transaction {
    public final boolean addRemote;
    public final Sheet sheet;
    public final LedgerRepository repository;
    public final String guid;
    public final String title;
    public final String initialBalance;
    public final String currency;
    public final boolean visible;
    public final long parentToken;
    public final int parentId;
    public final GroupEntity group;

    public UpdateSheetTransaction(boolean addRemote, Sheet sheet, LedgerRepository repository, String guid, String title, String initialBalance, String currency, boolean visible, long parentToken, int parentId, GroupEntity group) {
        this.addRemote = addRemote;
        this.sheet = sheet;
        this.repository = repository;
        this.guid = guid;
        this.title = title;
        this.initialBalance = initialBalance;
        this.currency = currency;
        this.visible = visible;
        this.parentToken = parentToken;
        this.parentId = parentId;
        this.group = group;
    }

    @Override
    public final void execute(Realm realm) {
        sheet.setTitle(title);
        sheet.setInitialBalance(initialBalance);
        sheet.setCurrency(currency);
        // visible is stored as overallTotal and addRemote as costSheetSync.
        sheet.setOverallTotal(visible);
        sheet.setCostSheetSync(addRemote);
        sheet.setGroup(group);
        // parentId is the new order: 3 sets order 3, while -1 keeps the old order.
        if (parentId != -1) {
            sheet.setOrder(parentId);
        }
        // parentToken becomes dateModifiedForSync unless it is -1.
        if (parentToken != -1L) {
            sheet.setDateModifiedForSync(parentToken);
        }
        // dateModified always takes the current time, even when dateModifiedForSync is left as it
        // was.
        sheet.setDateModified(DateTimeUtils.nowMillis());
    }
}
