/*
 * One Realm.Transaction that runs one of two bodies, picked by kind; payload and owner are cast to
 * whatever types that kind needs.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

import java.util.List;
import java.util.Locale;

import io.realm.Realm;

/**
 * Two transactions under one class, told apart by kind. 0: the transfer category (payload) takes
 * its name in the app's current language (owner is the LedgerRepository). 1: after the sheets list
 * was reordered, each sheet takes its new position and group (payload: triples of sheet guid,
 * position and group; owner is the sheets' DAO).
 */
public final class RealmTransaction implements Realm.Transaction {
    public final int kind;
    public final Object payload;
    public final Object owner;

    public RealmTransaction(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void execute(Realm realm) {
        // Every kind other than 0 takes the reorder branch below.
        if (kind == 0) {
            EntityBase transfer = (EntityBase) payload;
            // The name is read from the owner's app context at the moment the transaction runs, so
            // it follows the language the app is using then.
            String name = ((LedgerRepository) owner).appContext.getString(R.string.cash_transfer);
            transfer.setName(name);
            transfer.setTitleNormalized(name.toLowerCase(Locale.getDefault()));
            return;
        }
        for (Triple<String, Integer, GroupEntity> moved : (List<Triple<String, Integer, GroupEntity>>) payload) {
            // Each sheet is looked up by guid inside this one transaction, so all the moves are
            // written together.
            Sheet sheet = realm.where(Sheet.class).equalTo("guid", moved.first).findFirst();
            sheet.setOrder(moved.second);
            sheet.setGroup(moved.third);
        }
    }
}
