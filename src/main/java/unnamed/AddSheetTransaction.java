/*
 * A Realm transaction that builds one Sheet from the captured values, attaches it to the given
 * group and writes it with insertOrUpdate. The caller chooses the creation time (token) and may
 * pass a separate sync time in parentToken, or -1 for none; parentId becomes the sheet's order.
 * For example, token 5000 with parentToken -1 gives creation, modification and sync times of 5000,
 * while parentToken 3000 keeps the sync time at 3000.
 */
package unnamed;

import io.realm.Realm;

/**
 * Stores a new sheet; an empty guid gets a new one. token is the creation time.
 */
public final class AddSheetTransaction implements Realm.Transaction {
    public final GroupEntity group;
    public final String guid;
    public final LedgerRepository repository;
    public final String title;
    public final String initialBalance;
    public final String currency;
    public final boolean visible;
    public final boolean addRemote;
    public final long token;
    public final long parentToken;
    public final int parentId;

    public AddSheetTransaction(GroupEntity group, String guid, LedgerRepository repository, String title, String initialBalance, String currency, boolean visible, boolean addRemote, long token, long parentToken, int parentId) {
        this.group = group;
        this.guid = guid;
        this.repository = repository;
        this.title = title;
        this.initialBalance = initialBalance;
        this.currency = currency;
        this.visible = visible;
        this.addRemote = addRemote;
        this.token = token;
        this.parentToken = parentToken;
        this.parentId = parentId;
    }

    @Override
    public final void execute(Realm realm) {
        Sheet sheet = new Sheet();
        // A null guid throws here, before anything is written; only the empty string triggers a
        // fresh guid.
        sheet.setGuid(guid.isEmpty() ? RecordUtils.RecordNames.generateGuid() : guid);
        sheet.setTitle(title);
        sheet.setInitialBalance(initialBalance);
        sheet.setCurrency(currency);
        sheet.setOverallTotal(visible);
        sheet.setCostSheetSync(addRemote);
        // Creation and modification share token, so a newly stored sheet starts with equal
        // creation and modification times.
        sheet.setDateCreated(token);
        sheet.setDateModified(token);
        // A sheet made here (no sync time given) counts as changed for the next sync from its creation.
        sheet.setDateModifiedForSync(parentToken != -1L ? parentToken : token);
        sheet.setOrder(parentId);
        sheet.setGroup(group);
        realm.insertOrUpdate(sheet);
    }
}
