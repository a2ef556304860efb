/*
 * children is a live RealmResults of the subcategories. Each child gets a marker first, then the
 * results are deleted, and the category goes last. When there are no children, only the category
 * is deleted.
 */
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
        // The sync removes a deleted category's cloud file by its marker (type 2, a category). The
        // callers mark the category itself (or, for a merged duplicate, leave it unmarked); its
        // subcategories go with it, so they are marked here.
        for (EntityBase child : children) {
            realm.insertOrUpdate(new DeletedItem(child.getGuid(), deletedAt, 2, ""));
        }
        // Markers are written before this because a deleted Realm object can no longer be read, so
        // its guid would be lost.
        children.deleteAllFromRealm();
        // deleteAllFromRealm empties the results but does not touch category itself, so the
        // category is deleted on its own.
        category.deleteFromRealm();
    }
}
