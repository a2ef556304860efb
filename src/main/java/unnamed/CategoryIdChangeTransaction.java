/*
 * Runs as one Realm write, so the id change is all or nothing: a new row is written under newId,
 * children of the old row move to it, and the old row is removed when the id differs.
 */
package unnamed;

import io.realm.Realm;

/**
 * Dropbox sync: a local category takes the id its remote copy has. The category is stored again
 * under newId with the remote values, its children follow it, and the entry under the old id goes.
 */
public final class CategoryIdChangeTransaction implements Realm.Transaction {
    public final long newId;
    public final String guid;
    public final String title;
    public final int type;
    public final EntityBase existing;
    public final String iconPath;
    public final String selectedIcon;
    public final EntityBase parent;
    public final long sortOrder;
    public final SyncDependency.Categories categories;

    public CategoryIdChangeTransaction(long newId, String guid, String title, int type, EntityBase existing, String iconPath, String selectedIcon, EntityBase parent, long sortOrder, SyncDependency.Categories categories) {
        this.newId = newId;
        this.guid = guid;
        this.title = title;
        this.type = type;
        this.existing = existing;
        this.iconPath = iconPath;
        this.selectedIcon = selectedIcon;
        this.parent = parent;
        this.sortOrder = sortOrder;
        this.categories = categories;
    }

    @Override
    public final void execute(Realm realm) {
        // A fresh unmanaged object, so copyToRealmOrUpdate writes exactly the fields set here and
        // overwrites any row already stored under newId.
        EntityBase category = new EntityBase();
        category.id = newId;
        category.guid = guid;
        category.title = title;
        category.titleNormalized = title.toLowerCase();
        category.type = type;
        category.setIcon(IconHelper.CategoryIconPaths.normalizeIconName(iconPath));
        category.parentCategory = parent;
        category.position = sortOrder;
        // Only status carries over from the local copy; deleted is cleared and the modification
        // time set to now.
        category.status = existing.status;
        category.deleted = false;
        category.dateModified = DateTimeUtils.nowMillis();
        EntityBase managedCategory = realm.copyToRealmOrUpdate(category);
        // Read before the delete below removes the row stored under that id.
        long oldId = existing.id;
        // Every category is scanned; children move before the old row goes, or their parent link
        // would go with it. Example: old id 5, new id 12: row 12 is written, children of 5 point
        // at 12, row 5 is deleted.
        for (EntityBase child : realm.where(EntityBase.class).findAll()) {
            if (child.parentCategory != null && child.parentCategory.id == oldId) {
                child.parentCategory = managedCategory;
                realm.insertOrUpdate(child);
            }
        }
        // With equal ids the write above already replaced the row in place, so nothing is deleted.
        if (oldId != newId) {
            realm.where(EntityBase.class).equalTo("id", oldId).findAll().deleteAllFromRealm();
        }
    }
}
