/*
 * Describes one navigation step to the diagram destination. All fields are fixed at construction.
 * getArguments copies each of them into a new Bundle under a key equal to its field name, and
 * getActionId supplies the action resource. equals and hashCode cover all six fields, so two
 * actions built from the same values compare equal and hash alike. toString lists the fields in
 * declaration order.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;

public final class OpenDiagramAction implements NavDirections {
   public final int diagramMode;
   public final int recordType;
   public final long categoryId;
   public final int currentTab;
   public final long currentPeriodValue;
   public final boolean groupByCategory;

   public OpenDiagramAction(int recordType, long categoryId, int currentTab, long currentPeriodValue, boolean groupByCategory) {
      // Every instance gets mode 1, since the constructor takes no mode argument.
      this.diagramMode = 1;
      this.recordType = recordType;
      this.categoryId = categoryId;
      this.currentTab = currentTab;
      this.currentPeriodValue = currentPeriodValue;
      this.groupByCategory = groupByCategory;
   }

   @Override
   public final Bundle getArguments() {
      // A new Bundle is built on each call, so a receiver that changes it does not affect this
      // object or later calls.
      Bundle bundle = new Bundle();
      bundle.putInt("diagramMode", this.diagramMode);
      bundle.putInt("recordType", this.recordType);
      bundle.putLong("categoryId", this.categoryId);
      bundle.putInt("currentTab", this.currentTab);
      bundle.putLong("currentPeriodValue", this.currentPeriodValue);
      bundle.putBoolean("groupByCategory", this.groupByCategory);
      return bundle;
   }

   @Override
   public final int getActionId() {
      return R.id.openDiagramAction;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once. Otherwise the type is checked, then each field in
      // declaration order, stopping at the first difference.
      if (this != other) {
         if (!(other instanceof OpenDiagramAction)) {
            return false;
         } else {
            OpenDiagramAction action = (OpenDiagramAction) other;
            if (this.diagramMode != action.diagramMode) {
               return false;
            } else if (this.recordType != action.recordType) {
               return false;
            } else if (this.categoryId != action.categoryId) {
               return false;
            } else if (this.currentTab != action.currentTab) {
               return false;
            } else if (this.currentPeriodValue != action.currentPeriodValue) {
               return false;
            } else {
               return this.groupByCategory == action.groupByCategory;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // This is a 31-multiplier hash over the fields in declaration order. Each long is folded to
      // an int by xoring its high and low halves: categoryId 4294967297 (high 1, low 1) becomes
      // 4294967296, whose low 32 bits give 0.
      int partial = this.diagramMode * 31;
      int recordType = this.recordType;
      int result = partial + recordType;
      result *= 31;
      partial = (int) (this.categoryId ^ this.categoryId >>> 32);
      result = (result + partial) * 31 + this.currentTab;
      result = result * 31 + (int) (this.currentPeriodValue ^ this.currentPeriodValue >>> 32);
      // In the last step true adds 1 and false adds 0.
      int groupHash = this.groupByCategory ? 1 : 0;
      return result * 31 + groupHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("OpenDiagramAction(diagramMode=").append(this.diagramMode).append(", recordType=").append(this.recordType).append(", categoryId=").append(this.categoryId).append(", currentTab=").append(this.currentTab).append(", currentPeriodValue=").append(this.currentPeriodValue).append(", groupByCategory=").append(this.groupByCategory).append(')');
      return builder.toString();
   }
}
