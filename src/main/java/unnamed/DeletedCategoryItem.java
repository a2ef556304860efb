package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * What is kept of a deleted category (Realm class "DeletedCategoryItem"), so that a record synced
 * in with it can restore it: its id, guid, name, status, icon and parent's name. The constructor
 * fills in sentinel defaults.
 */
public class DeletedCategoryItem extends RealmObject {
   @PrimaryKey
   public long id;
   public String name;
   public int status;
   public String icon;
   public String guid;
   public String parentName;
   public int sortOrder;
   public long updatedAt;
   public String iconPath;

   public void setId(long id) {
      this.id = id;
   }

   public String getParentName() {
      return this.parentName;
   }

   public int getSortOrder() {
      return this.sortOrder;
   }

   public long getUpdatedAt() {
      return this.updatedAt;
   }

   public long getId() {
      return this.id;
   }

   public void setParentName(String parentName) {
      this.parentName = parentName;
   }

   public String getGuid() {
      return this.guid;
   }

   public void setUpdatedAt(long updatedAt) {
      this.updatedAt = updatedAt;
   }

   public void setGuid(String guid) {
      this.guid = guid;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setIconPath(String iconPath) {
      this.iconPath = iconPath;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public String getIcon() {
      return this.icon;
   }

   public int getStatus() {
      return this.status;
   }

   public String getName() {
      return this.name;
   }

   public void setSortOrder(int sortOrder) {
      this.sortOrder = sortOrder;
   }

   public String getIconPath() {
      return this.iconPath;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public DeletedCategoryItem() {
      super();
      // Values go through the setters, so a subclass that overrides them receives them. The id -2
      // matches Category.DO_NOT_IMPORT_FIRST. Strings start empty, not null, and updatedAt starts
      // at -1. status and sortOrder stay 0, and iconPath stays null.
      this.setId(-2L);
      this.setName("");
      this.setIcon("");
      this.setGuid("");
      this.setParentName("");
      this.setUpdatedAt(-1L);
   }
}
