/*
 * A Realm transaction that copies values captured at construction onto one entity and then saves
 * it with copyToRealmOrUpdate, which inserts it or replaces the stored object with the same
 * primary key; execute only applies the values, in order.
 */
package unnamed;

import java.util.Locale;

import io.realm.Realm;

public final class CategoryItemUpdater implements Realm.Transaction {
   public final EntityBase categoryItem;
   public final String guid;
   public final String title;
   public final String icon;
   public final int type;
   public final String iconSelectedFilename;
   public final long amount;
   public final EntityBase parentItem;
   public final long position;
   public final Realm realm;

   public CategoryItemUpdater(EntityBase categoryItem, String guid, String title, String icon, int type,
                              String iconSelectedFilename, long amount, EntityBase parentItem, long position,
                              Realm realm) {
      this.categoryItem = categoryItem;
      this.guid = guid;
      this.title = title;
      this.icon = icon;
      this.type = type;
      this.iconSelectedFilename = iconSelectedFilename;
      this.amount = amount;
      this.parentItem = parentItem;
      this.position = position;
      this.realm = realm;
   }

   @Override
    public final void execute(Realm transactionRealm) {
      this.categoryItem.setName(this.guid);
      this.categoryItem.setServerId(this.title);
      // The parent id is the title lowercased under the device's default locale, so one title can
      // yield different ids under different locales.
      String lowerTitle = this.title;
      Locale locale = Locale.getDefault();
      lowerTitle = lowerTitle.toLowerCase(locale);
      this.categoryItem.setParentId(lowerTitle);
      String iconFilename;
      // An entity id of -1 takes the fixed cash_transfer.png icon instead of a path looked up from
      // the icon name.
      if (this.categoryItem.getEntityId() == -1) {
         iconFilename = "cash_transfer.png";
      } else {
         CategoryIconPaths iconPaths = null;
         iconFilename = iconPaths.getIconPath(this.icon);
      }

      this.categoryItem.setGuidValue(iconFilename);
      this.categoryItem.setStatus(this.type);
      this.categoryItem.setHash(this.iconSelectedFilename);
      this.categoryItem.setLastModified(this.amount);
      this.categoryItem.setParent(this.parentItem);
      this.categoryItem.setPosition(this.position);
      // Saves through the Realm captured at construction, not the transactionRealm argument.
      this.realm.copyToRealmOrUpdate(this.categoryItem);
   }
}
