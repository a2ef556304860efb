/*
 * A Realm write transaction that stores GroupEntity.DEFAULT.
 */
package unnamed;

import io.realm.Realm;

/**
 * First-run data: the default sheet group, which new sheets belong to and which
 * LedgerRepository.getGroupById falls back to, so it must be stored.
 */
public final class InitialDataTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        // insertOrUpdate rewrites an existing default group, so running this again adds no second
        // one.
        realm.insertOrUpdate(GroupEntity.DEFAULT);
    }
}
