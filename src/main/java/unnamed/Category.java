/*
 * Immutable parcelable category record with id, title, icon filename, type and a selected flag,
 * plus two sentinel instances titled "do not import". The parcel carries id, title, icon and type
 * in that order, and createFromParcel reads them back in the same order; selected is not written,
 * and the only constructor sets it to false. equals and hashCode use all five fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class Category implements Parcelable {
   public static final LocalCategoryCreator CREATOR = new LocalCategoryCreator();
   /**
    * The two sentinels differ only in id, -2 and -1, so equals tells them apart.
    */
   public static final Category DO_NOT_IMPORT_FIRST = new Category(-2L, "do not import", "", -1);
   public static final Category DO_NOT_IMPORT_SECOND = new Category(-1L, "do not import", "", -1);
   public final long categoryId;
   public final String title;
   public final String iconFilename;
   public final int type;
   public final boolean selected;

   public Category(long categoryId, String title, String iconFilename, int type) {
      super();
      // A null title or iconFilename throws here at construction.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(iconFilename, "iconFilename");
      this.categoryId = categoryId;
      this.title = title;
      this.iconFilename = iconFilename;
      this.type = type;
      this.selected = false;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Category)) {
         return false;
      }
      Category category = (Category)other;
      if (this.categoryId != category.categoryId) {
         return false;
      }
      if (!Intrinsics.areEqual(this.title, category.title)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.iconFilename, category.iconFilename)) {
         return false;
      }
      if (this.type != category.type) {
         return false;
      }
      return this.selected == category.selected;
   }

   @Override
   public final int hashCode() {
      long id = this.categoryId;
      // Folds the 64-bit id into an int by xoring its high half into its low half, as
      // Long.hashCode does.
      int idHash = (int)(id ^ id >>> 32);
      // Fields are mixed in equals order with multiplier 31, so equal categories hash equal.
      return (HashUtil.combine(this.iconFilename, HashUtil.combine(this.title, idHash * 31, 31), 31) + this.type) * 31 + (this.selected ? 1 : 0);
   }

   @Override
   public final String toString() {
      return HashUtil.appendAndClose(new StringBuilder("LocalCategory(id=").append(this.categoryId).append(", title=").append(this.title)
              .append(", iconFilename=").append(this.iconFilename).append(", type=").append(this.type).append(", selected="), this.selected, ')');
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The write order here must match the read order in createFromParcel.
      parcel.writeLong(this.categoryId);
      parcel.writeString(this.title);
      parcel.writeString(this.iconFilename);
      parcel.writeInt(this.type);
   }

   public static final class LocalCategoryCreator implements Parcelable.Creator {
      public static Category fromRecord(EntityBase record) {
         // The record's status becomes the category type.
         return new Category(record.getEntityId(), record.getName(), record.getIconFilename(), record.getStatus());
      }

      @Override
      public final Object createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         long id = parcel.readLong();
         String title = parcel.readString();
         // readString may return null; a null here throws rather than building a category.
         Intrinsics.checkNotNull(title);
         String iconFilename = parcel.readString();
         Intrinsics.checkNotNull(iconFilename);
         int type = parcel.readInt();
         return new Category(id, title, iconFilename, type);
      }

      @Override
      public final Object[] newArray(int size) {
         return new Category[size];
      }
   }
}
