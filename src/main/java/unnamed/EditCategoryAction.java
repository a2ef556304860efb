/*
 * A navigation action that carries a category id and its parent id as Bundle longs under the keys
 * categoryId and parentCategoryId, with equality defined over both ids.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;

public final class EditCategoryAction implements NavDirections {
   public final long categoryId;
   public final long parentCategoryId;

   public EditCategoryAction(long categoryId, long parentCategoryId) {
      this.categoryId = categoryId;
      this.parentCategoryId = parentCategoryId;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putLong("categoryId", this.categoryId);
      bundle.putLong("parentCategoryId", this.parentCategoryId);
      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.editCategoryAction;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditCategoryAction)) {
         return false;
      } else {
         EditCategoryAction action = (EditCategoryAction)other;
         // Only the two ids are compared; the action id is fixed for every instance.
         if (this.categoryId != action.categoryId) {
            return false;
         } else {
            return this.parentCategoryId == action.parentCategoryId;
         }
      }
   }

   @Override
   public final int hashCode() {
      long bits = this.categoryId;
      // Each long is folded to an int the way Long.hashCode does, then combined with 31: ids 1 and
      // 2 give 1 * 31 + 2 = 33.
      int hash = (int)(bits ^ bits >>> 32);
      bits = this.parentCategoryId;
      return (hash * 31 + (int)(bits ^ bits >>> 32));
   }

   @Override
   public final String toString() {
      return "EditCategoryAction(categoryId=" + this.categoryId + ", parentCategoryId=" + this.parentCategoryId + ")";
   }
}
