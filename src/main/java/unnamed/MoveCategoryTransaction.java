/*
 * A Realm transaction that writes the given modification time onto the category and then stores
 * it.
 */
package unnamed;

import io.realm.Realm;

/**
 * Stamps a category with the time of its move (sync passes the remote modification time), so the
 * same remote change is not applied again.
 */
public final class MoveCategoryTransaction implements Realm.Transaction {
    public final EntityBase category;
    public final long modifiedAt;

    public MoveCategoryTransaction(EntityBase category, long modifiedAt) {
        this.category = category;
        this.modifiedAt = modifiedAt;
    }

    @Override
    public final void execute(Realm realm) {
        category.setDateModified(modifiedAt);
        // insertOrUpdate matches on the primary key, inserting the category when no row has it and
        // overwriting the row otherwise.
        realm.insertOrUpdate(category);
    }
}
