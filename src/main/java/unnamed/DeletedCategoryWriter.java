/*
 * Copies the category's fields into a new, unmanaged DeletedCategoryItem, stamps it with the
 * current time, and saves it with insertOrUpdate.
 */
package unnamed;

import io.realm.Realm;

/**
 * Keeps what is needed to restore a category that is being deleted (LedgerRepository.getOrCreateItem
 * reads it back by guid).
 */
public final class DeletedCategoryWriter implements Realm.Transaction {
    public final EntityBase item;
    public final Validator deletedCategoryDao;

    public DeletedCategoryWriter(EntityBase item, Validator deletedCategoryDao) {
        this.item = item;
        this.deletedCategoryDao = deletedCategoryDao;
    }

    @Override
    public final void execute(Realm realm) {
        // This must run before the category itself is deleted, since item is read here.
        DeletedCategoryItem deleted = new DeletedCategoryItem();
        deleted.setId(item.getEntityId());
        deleted.setName(item.getName());
        deleted.setStatus(item.getStatus());
        deleted.setIcon(item.getIconFilename());
        deleted.setIconPath(item.getHash());
        deleted.setGuid(item.getGuid());
        EntityBase parent = item.getParent();
        // A top-level category has no parent and gets an empty parent name, never null.
        deleted.setParentName(parent != null ? parent.getName() : "");
        deleted.setUpdatedAt(DateTimeUtils.nowMillis());
        realm.insertOrUpdate(deleted);
    }
}
