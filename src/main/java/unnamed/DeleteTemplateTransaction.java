/*
 * A Realm transaction that deletes one template. template must be a managed object of the Realm
 * that runs it, and it is invalid afterwards.
 */
package unnamed;

import io.realm.Realm;

public final class DeleteTemplateTransaction implements Realm.Transaction {
    public final RecordTemplate template;

    public DeleteTemplateTransaction(RecordTemplate template) {
        this.template = template;
    }

    @Override
    public final void execute(Realm realm) {
        template.deleteFromRealm();
    }
}
