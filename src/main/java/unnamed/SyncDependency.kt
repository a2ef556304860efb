/*
 * Gathers the Realm access that the Dropbox category sync needs into inner classes, which all
 * reach the database through the shared realmProvider. Each write opens its own transaction, so
 * calls commit one at a time and callers decide their order. The category repository finds,
 * creates, updates, re-parents and marks categories, and the record and template repositories move
 * references from one category id to another. The remaining classes look up category deletion
 * markers and a record's sheet.
 */
package unnamed

import android.content.Context
import io.realm.Realm
import io.realm.RealmResults

/**
 * What the Dropbox category sync works through: the categories, the records and recurring
 * records that point at them, the deletion markers of categories, and the category icons.
 */
class SyncDependency(
    val realmProvider: RealmProvider,
    val resourceProvider: ResourceProvider,
    private val context: Context
) {
    /**
     * These repositories are made once per SyncDependency and share its realmProvider and context.
     */
    val categoryRepository = Categories()
    val recordRepository = Records()
    val linkRepository = Templates()
    val deletedItemRepository = DeletedItems()
    val deletedCategoryItemRepository = DeletedCategories()
    val recordStateRepository = RecordSheets()

    /**
     * Resolves the selected variant of an icon path using the context.
     */
    fun getSelectedIconName(iconPath: String): String =
        IconHelper.CategoryIconPaths.findSelectedIconPath(context, iconPath)

    /**
     * Removes a category; with deleteRecords its records go too (they were synced and are gone
     * remotely), otherwise they stay.
     */
    fun deleteCategory(category: EntityBase, deleteRecords: Boolean) {
        val id = category.id
        realmProvider.getRealm().executeTransaction { realm ->
            if (deleteRecords) {
                // Records are matched by their category id and removed before the category, inside
                // the same transaction.
                realm.where(Record::class.java).equalTo("category", id).findAll().deleteAllFromRealm()
            }
            // Every category row with this id is removed, and nothing happens when none matches.
            realm.where(EntityBase::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
        }
    }

    inner class Categories {
        val realmProvider: RealmProvider get() = this@SyncDependency.realmProvider

        /**
         * Each call asks the provider for the Realm, so the repositories hold no Realm of their
         * own.
         */
        fun getRealm(): Realm = realmProvider.getRealm()

        fun getAll(): RealmResults<EntityBase> = getRealm().where(EntityBase::class.java).findAll()

        /** The category with this guid, or a new EntityBase (id -2) when there is none. */
        fun getByGuid(guid: String): EntityBase =
            getRealm().where(EntityBase::class.java).equalTo("guid", guid).findFirst() ?: EntityBase()

        /** The category with this id, or a new EntityBase (id -2) when there is none. */
        fun getById(id: Long): EntityBase =
            getRealm().where(EntityBase::class.java).equalTo("id", id).findFirst() ?: EntityBase()

        /**
         * Returns one past the largest stored id, or 1 when the table is empty; for example, ids 3
         * and 7 give 8.
         */
        fun nextId(): Long = (getRealm().where(EntityBase::class.java).max("id")?.toLong() ?: 0L) + 1L

        /** Stores a category received from the cloud under entity's id. */
        fun insert(entity: EntityBase, guid: String, title: String, type: Int, iconPath: String,
                   selectedIcon: String, date: Long, sortOrder: Long) {
            // Delegates to update and keeps the parent already set on entity.
            update(type, date, sortOrder, entity, entity.parent, guid, title, iconPath, selectedIcon)
        }

        /** Writes the given values into the category with entity's id (made when missing). */
        fun update(type: Int, date: Long, sortOrder: Long, entity: EntityBase, parent: EntityBase?, guid: String,
                   title: String, iconPath: String, selectedIcon: String) {
            val id = entity.id
            getRealm().executeTransaction { realm ->
                val category = realm.where(EntityBase::class.java).equalTo("id", id).findFirst() ?: EntityBase().apply { this.id = id }
                category.type = type
                category.dateModified = date
                category.position = sortOrder
                category.parent = parent
                category.guid = guid
                category.title = title
                // Kotlin's lowercase uses the root locale, so the stored form does not change with
                // the device language.
                category.titleNormalized = title.lowercase()
                category.setIcon(IconHelper.CategoryIconPaths.normalizeIconName(iconPath))
                // Any write through update clears the deleted flag.
                category.deleted = false
                realm.insertOrUpdate(category)
            }
        }

        /** The children of the category with id oldId are moved under the category with id newId. */
        fun replaceCategoryId(oldId: Long, newId: Long) {
            getRealm().executeTransaction { realm ->
                val newParent = realm.where(EntityBase::class.java).equalTo("id", newId).findFirst()
                // Children are found by scanning all categories and comparing parent ids. If newId
                // has no row, newParent is null and the children are left without a parent.
                getAll().filter { it.parent?.id == oldId }.forEach {
                    it.parent = newParent
                    realm.insertOrUpdate(it)
                }
            }
        }

        /** Marks a category deleted while records still use it. */
        fun markDeleted(category: EntityBase, date: Long) {
            getRealm().executeTransaction { realm ->
                category.deleted = true
                category.dateModified = date
                realm.insertOrUpdate(category)
            }
        }

        /** Rewrites a category's guid, fields and parent from the subcategories file. */
        fun createCategory(id: Long, guid: String, revision: Long?, deleted: Boolean, title: String, hash: String,
                           status: Int, parent: EntityBase?, position: Long) {
            getRealm().executeTransaction { realm ->
                val category = realm.where(EntityBase::class.java).equalTo("id", id).findFirst() ?: EntityBase().apply { this.id = id }
                category.guid = guid
                category.revision = revision
                category.deleted = deleted
                category.title = title
                category.hash = hash
                category.status = status
                category.parent = parent
                category.position = position
                realm.insertOrUpdate(category)
            }
        }

        /** Stamps a category moved in the tree with the time of the move. */
        fun moveCategory(category: EntityBase, date: Long) {
            getRealm().executeTransaction { realm ->
                val stored = realm.where(EntityBase::class.java).equalTo("id", category.id).findFirst() ?: return@executeTransaction
                stored.dateModified = date
                realm.insertOrUpdate(stored)
            }
        }
    }

    inner class Records {
        fun getByCategoryId(id: Long): RealmResults<Record> =
            realmProvider.getRealm().where(Record::class.java).equalTo("category", id).findAll()

        fun replaceCategoryId(oldId: Long, newId: Long) {
            realmProvider.getRealm().executeTransaction { realm ->
                realm.where(Record::class.java).equalTo("category", oldId).findAll().toList().forEach {
                    it.category = newId
                    realm.insertOrUpdate(it)
                }
            }
        }
    }

    /** The recurring records, which name their category too. */
    inner class Templates {
        fun replaceCategoryId(oldId: Long, newId: Long) {
            realmProvider.getRealm().executeTransaction { realm ->
                realm.where(RecordTemplate::class.java).equalTo("category", oldId).findAll().toList().forEach {
                    it.category = newId
                    realm.insertOrUpdate(it)
                }
            }
        }
    }

    /** Deletion markers of categories (DeletedItem type 2). */
    inner class DeletedItems {
        val realmProvider: RealmProvider get() = this@SyncDependency.realmProvider

        fun findByGuid(guid: String): DeletedItem? =
            realmProvider.getRealm().where(DeletedItem::class.java).equalTo("type", 2).equalTo("guid", guid).findFirst()
    }

    inner class DeletedCategories {
        val realmProvider: RealmProvider get() = this@SyncDependency.realmProvider
    }

    /** The sheet a record belongs to, which tells whether the record goes to Dropbox. */
    inner class RecordSheets {
        fun getByGuid(guid: String): Sheet {
            val realm = realmProvider.getRealm()
            // If either lookup finds nothing, a new Sheet is returned, so the result is never
            // null.
            val sheetId = realm.where(Record::class.java).equalTo("guid", guid).findFirst()?.sheetId ?: ""
            return realm.where(Sheet::class.java).equalTo("guid", sheetId).findFirst() ?: Sheet()
        }
    }
}
