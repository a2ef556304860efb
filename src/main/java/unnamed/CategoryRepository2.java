/*
 * Reads and writes category rows, stored as EntityBase, in the realm supplied by RealmProvider,
 * and touches budgets through RealmRepository when a category is deleted. Lookups by guid or id do
 * not return null; a miss returns a new, unsaved row carrying the list icon. nextId gives one past
 * the largest stored id. Writes run either through realmProvider.useRealm with an action object or
 * through executeTransaction on the current realm, and children are found by following the
 * parentCategory.id link.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CategoryRepository2 {
   public final RealmProvider realmProvider;
   public final RealmRepository budgetDAO;

   public CategoryRepository2(RealmProvider realmProvider, RealmRepository budgetDAO) {
      super();
      Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
      Intrinsics.checkNotNullParameter(budgetDAO, "budgetDAO");
      this.realmProvider = realmProvider;
      this.budgetDAO = budgetDAO;
   }

   /**
    * Never returns null. A miss yields a new, unsaved EntityBase whose icon is
    * IconHelper.defaultValue.
    */
   public final EntityBase findByGuid(String guid) {
      Intrinsics.checkNotNullParameter(guid, "guid");
      // findFirst returns the first row with this guid, or null when none exists.
      RealmQuery query = this.getRealm().where(EntityBase.class);
      query.equalTo("guid", guid);
      EntityBase category = (EntityBase)query.findFirst();
      if (category == null) {
         category = new EntityBase();
         category.setIcon(IconHelper.listIconPath);
      }

      return category;
   }

   /**
    * Uses the same fallback as findByGuid, keyed on id; the fallback row is unmanaged and not
    * stored until something saves it.
    */
   public final EntityBase findById(long id) {
      EntityBase category = this.getRealm().where(EntityBase.class).equalTo("id", id).findFirst();
      if (category == null) {
         category = new EntityBase();
         category.setIcon(IconHelper.listIconPath);
      }

      return category;
   }

   /**
    * max returns null on an empty table, so the first id is 0; with ids 0 to 4 stored, the next
    * one is 5.
    */
   public final long nextId() {
      Number maxId = this.getRealm().where(EntityBase.class).max("id");
      long nextId;
      if (maxId != null) {
         nextId = maxId.longValue() + 1L;
      } else {
         nextId = 0L;
      }

      return nextId;
   }

   /**
    * Matches the top-level rows (no parentCategory) except id -1.
    */
   public final RealmResults<EntityBase> findOrphans() {
      RealmQuery qOrphans = this.getRealm().where(EntityBase.class);
      qOrphans.notEqualTo("id", -1L);
      qOrphans.isNull("parentCategory");
      return qOrphans.findAll();
   }

   /**
    * Every query in this class goes through this call, so they all use whatever realm the provider
    * returns at that moment.
    */
   public final Realm getRealm() {
      return this.realmProvider.getRealm();
   }

   /**
    * Matches direct children only, through the parentCategory link; returns an empty result when
    * the parent has none.
    */
   public final RealmResults<EntityBase> findChildren(long parentId) {
      RealmQuery qByParent = this.getRealm().where(EntityBase.class);
      qByParent.equalTo("parentCategory.id", parentId);
      return qByParent.findAll();
   }

   /**
    * Title and guid are trimmed before the blank check, so a value of only spaces counts as blank.
    * Otherwise AddCategoryAction does the write inside realmProvider.useRealm.
    */
   public final void addCategory(int type, long id, long budgetId, EntityBase parent, EntityBase parentOverride, String guid, String title, String icon, String iconSelectedFilename) {
      Intrinsics.checkNotNullParameter(guid, "guid");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(icon, "icon");
      Intrinsics.checkNotNullParameter(iconSelectedFilename, "iconSelectedFilename");
      // Categories with a blank title or guid are ignored.
      if (StringsKt.trim((CharSequence) title).toString().length() != 0 && StringsKt.trim((CharSequence) guid).toString().length() != 0) {
         AddCategoryAction action = new AddCategoryAction(type, id, budgetId, parent, parentOverride, guid, title, icon, iconSelectedFilename);
         this.realmProvider.useRealm(action);
      }

   }

   /**
    * Reorders the arguments for addCategory and always passes a null parentOverride.
    */
   public static void addCategoryFromParts(CategoryRepository2 categoryRepository2, EntityBase parent, String guid, String title, int type, String icon, String iconSelectedFilename, long id, long budgetId) {
      categoryRepository2.addCategory(type, id, budgetId, parent, (EntityBase)null, guid, title, icon, iconSelectedFilename);
   }

   /**
    * CreateCategoryTransaction looks the row up by id, creates it if missing and saves the fields.
    * This repository is passed so the transaction can fetch a stored copy of an unmanaged parent.
    */
   public final void createCategory(long id, String guid, String title, boolean showConsumption, String iconFile, String selectedIconFile, int typeValue, EntityBase parent, long budgetId) {
      Intrinsics.checkNotNullParameter(guid, "guid");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(iconFile, "iconFile");
      Intrinsics.checkNotNullParameter(selectedIconFile, "selectedIconFile");
      CreateCategoryTransaction transaction = new CreateCategoryTransaction(id, parent, this, guid, title, showConsumption, iconFile, selectedIconFile, typeValue, budgetId);
      this.realmProvider.useRealm(transaction);
   }

   /**
    * Does nothing for an unknown id. Otherwise the category's position value is used as the budget
    * id for BudgetUpdateTransaction in the budget DAO's realm. The category and its children are
    * then deleted in a second, separate transaction, so a failure there leaves the budget update
    * applied.
    */
   public final void deleteCategory(long categoryId) {
      EntityBase category = this.getRealm().where(EntityBase.class).equalTo("id", categoryId).findFirst();
      if (category != null) {
         long budgetId = category.getPosition();
         RealmRepository budgetDAO = this.budgetDAO;
         budgetDAO.database.getRealm().executeTransaction(new BudgetUpdateTransaction(budgetDAO, budgetId));
         // Children and the timestamp are gathered before the delete transaction starts.
         RealmResults<EntityBase> children = this.findChildren(categoryId);
         SimpleDateFormat backupTimeFormat = DateTimeUtils.backupTimeFormat;
         long deletedAt = DateTimeUtils.nowMillis();
         this.getRealm().executeTransaction(new DeleteCategoryTransaction(children, category, deletedAt));
      }

   }

   /**
    * Runs MoveCategoryTransaction on the current realm; the category argument is passed through
    * unchanged.
    */
   public final void moveCategory(EntityBase category, long parentId) {
      this.getRealm().executeTransaction(new MoveCategoryTransaction(category, parentId));
   }

   /**
    * Both child sets and both rows are gathered before the single transaction and passed in B, A
    * order. findById does not return null, so an unknown id yields an unsaved fallback row.
    */
   public final void swapCategories(long categoryId1, long categoryId2) {
      RealmResults<EntityBase> childrenA = this.findChildren(categoryId1);
      RealmResults<EntityBase> childrenB = this.findChildren(categoryId2);
      EntityBase categB = this.findById(categoryId2);
      EntityBase categA = this.findById(categoryId1);
      this.getRealm().executeTransaction(new SwapCategoriesTransaction(childrenA, childrenB, categB, categA));
   }
}
