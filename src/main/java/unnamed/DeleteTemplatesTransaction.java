/*
 * templates is a live RealmResults, so the deletion covers what matches its query when execute
 * runs. Empty results delete nothing.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Realm transaction that deletes the given record templates.
 */
public final class DeleteTemplatesTransaction implements Realm.Transaction {
    public final RealmResults<RecordTemplate> templates;

    public DeleteTemplatesTransaction(RealmResults<RecordTemplate> templates) {
        this.templates = templates;
    }

    @Override
    public final void execute(Realm realm) {
        templates.deleteAllFromRealm();
    }
}
