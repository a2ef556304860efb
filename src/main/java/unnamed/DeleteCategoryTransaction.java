package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Deletes a category together with its subcategories. deletedAt is the moment of the deletion,
 * the same for all of them.
 */
public final class DeleteCategoryTransaction implements Realm.Transaction {
    public final RealmResults<EntityBase> children;
    public final EntityBase category;
    public final long deletedAt;

    public DeleteCategoryTransaction(RealmResults<EntityBase> children, EntityBase category, long deletedAt) {
        this.children = children;
        this.category = category;
        this.deletedAt = deletedAt;
    }

    @Override
    public final void execute(Realm realm) {
        children.deleteAllFromRealm();
        category.deleteFromRealm();
    }
}
