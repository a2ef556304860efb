/*
 * Looks up the first EntityBase whose id equals id, then runs an EntityTargetTransaction with that
 * item and targetId through realm.executeTransaction; the callback returns Unit.
 */
package unnamed;

import io.realm.Realm;

public final class FindItemTransaction extends FunctionBase implements ActionCallback {
    public final long id;
    public final long targetId;

    public FindItemTransaction(long id, long targetId) {
        super(1);
        this.id = id;
        this.targetId = targetId;
    }

    @Override
    public final Object invoke(Object o) {
        Realm realm = (Realm) o;
        NullChecks.parameterNotNull(realm, "realm");
        EntityBase item = (EntityBase) Options.findFirstEqualTo(this.id, realm.where(EntityBase.class), "id");
        realm.executeTransaction(new EntityTargetTransaction(item, this.targetId));
        return Unit.INSTANCE;
    }
}
