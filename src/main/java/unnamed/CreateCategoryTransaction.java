package unnamed;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates or updates the category with the given id, all inside the realm passed to invoke().
 */
public final class CreateCategoryTransaction extends Lambda implements Function1 {
   public final long id;
   public final EntityBase parent;
   public final CategoryRepository2 repository;
   public final String guid;
   public final String title;
   public final boolean showConsumption;
   public final String categIconFilename;
   public final String selectedIconFilename;
   public final int typeValue;
   public final long budgetId;

   public CreateCategoryTransaction(long id, EntityBase parent, CategoryRepository2 repository, String guid, String title, boolean showConsumption, String categIconFilename, String selectedIconFilename, int typeValue, long budgetId) {
      super(1);
      this.id = id;
      this.parent = parent;
      this.repository = repository;
      this.guid = guid;
      this.title = title;
      this.showConsumption = showConsumption;
      this.categIconFilename = categIconFilename;
      this.selectedIconFilename = selectedIconFilename;
      this.typeValue = typeValue;
      this.budgetId = budgetId;
   }

   @Override
   public final Object invoke(Object p1) {
      Realm realm = (Realm)p1;
      Intrinsics.checkNotNullParameter(realm, "realm");
      RealmQuery query = realm.where(EntityBase.class);
      long id = this.id;
      EntityBase category = (EntityBase)query.equalTo("id", id).findFirst();
      // If no row exists yet, a new one is built with the requested id, so the same id is kept
      // whether the row is new or old.
      if (category == null) {
         category = new EntityBase();
         category.id = id;
      }

      // An unmanaged parent is replaced by the copy stored in the realm.
      EntityBase managedParent = null;
      EntityBase parent = this.parent;
      if (parent != null) {
         // A managed instance is used as-is. Anything else is looked up again.
         if (RealmObject.isManaged(parent)) {
            managedParent = parent;
         }

         if (managedParent == null) {
            managedParent = this.repository.findById(parent.getEntityId());
         }
      }

      String guid = this.guid;
      String title = this.title;
      boolean showConsumption = this.showConsumption;
      String categIconFilename = this.categIconFilename;
      String selectedIconFilename = this.selectedIconFilename;
      int typeValue = this.typeValue;
      long budgetId = this.budgetId;
      // The save is nested inside the realm given to invoke(). The parent is null only when no parent
      // was passed in.
      realm.executeTransaction(new SaveCategoryTransaction(category, guid, title, showConsumption, categIconFilename, selectedIconFilename, typeValue, budgetId, managedParent));
      return Unit.INSTANCE;
   }
}
