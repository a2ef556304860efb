/*
 * group must be a managed object of the Realm whose executeTransaction runs this. After execute it
 * is invalid and must not be read.
 */
package unnamed;

import io.realm.Realm;

/**
 * Dropbox sync: removes a sheet group deleted on another device.
 */
public final class DeleteGroupTransaction implements Realm.Transaction {
    public final GroupEntity group;

    public DeleteGroupTransaction(GroupEntity group) {
        this.group = group;
    }

    @Override
    public final void execute(Realm realm) {
        group.deleteFromRealm();
    }
}
