package unnamed;

/**
 * Placeholder item whose constructor fills in sentinel defaults.
 */
public class DeletedCategoryItem extends ExistingSheet implements BaseField {
   public long id;
   public String title;
   public int type;
   public String iconFilename;
   public String subtitle;
   public String description;
   public int sortOrder;
   public long updatedAt;
   public String iconPath;

   @Override
   public void setId(long id) {
      this.id = id;
   }

   @Override
   public String getDescription() {
      return this.description;
   }

   @Override
   public int getSortOrder() {
      return this.sortOrder;
   }

   @Override
   public long getUpdatedAt() {
      return this.updatedAt;
   }

   @Override
   public long getId() {
      return this.id;
   }

   @Override
   public void setDescription(String description) {
      this.description = description;
   }

   @Override
   public String getSubtitle() {
      return this.subtitle;
   }

   @Override
   public void setUpdatedAt(long updatedAt) {
      this.updatedAt = updatedAt;
   }

   @Override
   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   @Override
   public void setTitle(String title) {
      this.title = title;
   }

   @Override
   public void setIconPath(String iconPath) {
      this.iconPath = iconPath;
   }

   @Override
   public void setType(int type) {
      this.type = type;
   }

   @Override
   public String getIconFilename() {
      return this.iconFilename;
   }

   @Override
   public int getType() {
      return this.type;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public void setSortOrder(int sortOrder) {
      this.sortOrder = sortOrder;
   }

   @Override
   public String getIconPath() {
      return this.iconPath;
   }

   @Override
   public void setIconFilename(String iconFilename) {
      this.iconFilename = iconFilename;
   }

   public DeletedCategoryItem() {
      super();
      // Runs before the default setters below.
      if (this instanceof RealmObjectModel) {
         ((RealmObjectModel)this).initializeRealm();
      }

      // Values go through the setters, so a subclass that overrides them receives them. The id -2
      // matches Category.DO_NOT_IMPORT_FIRST. Strings start empty, not null, and updatedAt starts
      // at -1. type and sortOrder stay 0, and iconPath stays null.
      this.setId(-2L);
      this.setTitle("");
      this.setIconFilename("");
      this.setSubtitle("");
      this.setDescription("");
      this.setUpdatedAt(-1L);
   }
}
