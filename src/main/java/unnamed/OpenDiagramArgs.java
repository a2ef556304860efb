/*
 * Navigation directions for R.id.openDiagramAction that carry six values to the diagram screen as
 * Bundle arguments. The constructor fixes diagramMode at 0 and recordType at 1, so only category,
 * tab, period and grouping vary between instances. equals, hashCode and toString cover all six
 * fields.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;

public final class OpenDiagramArgs implements NavDirections {
    public final int diagramMode;
    public final int recordType;
    public final long categoryId;
    public final int currentTab;
    public final long currentPeriodValue;
    public final boolean groupByCategory;

    public OpenDiagramArgs(long categoryId, int currentTab, long currentPeriodValue, boolean groupByCategory) {
        this.diagramMode = 0;
        this.recordType = 1;
        this.categoryId = categoryId;
        this.currentTab = currentTab;
        this.currentPeriodValue = currentPeriodValue;
        this.groupByCategory = groupByCategory;
    }

    @Override
    public final Bundle getArguments() {
        // The receiver must read these exact keys with matching types: categoryId and
        // currentPeriodValue are longs, groupByCategory is a boolean, and the rest are ints.
        Bundle bundle = new Bundle();
        bundle.putInt("diagramMode", diagramMode);
        bundle.putInt("recordType", recordType);
        bundle.putLong("categoryId", categoryId);
        bundle.putInt("currentTab", currentTab);
        bundle.putLong("currentPeriodValue", currentPeriodValue);
        bundle.putBoolean("groupByCategory", groupByCategory);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.openDiagramAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenDiagramArgs)) return false;
        OpenDiagramArgs o = (OpenDiagramArgs) other;
        if (this.diagramMode != o.diagramMode) return false;
        if (this.recordType != o.recordType) return false;
        if (this.categoryId != o.categoryId) return false;
        if (this.currentTab != o.currentTab) return false;
        if (this.currentPeriodValue != o.currentPeriodValue) return false;
        if (this.groupByCategory != o.groupByCategory) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        result = 31 * result + diagramMode;
        result = 31 * result + recordType;
        // Each long is folded into an int by xoring its high and low halves; for example, (1L <<
        // 32) | 5 contributes 5 ^ 1 = 4. Every field used in equals feeds the hash, so equal
        // objects get equal hashes.
        result = 31 * result + (int) (categoryId ^ (categoryId >>> 32));
        result = 31 * result + currentTab;
        result = 31 * result + (int) (currentPeriodValue ^ (currentPeriodValue >>> 32));
        result = 31 * result + (groupByCategory ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The text begins with OpenDiagramAction, not the class name. HashUtil.appendBoolean
        // receives the builder, the flag and ')' to finish it.
        return HashUtil.appendBoolean(new StringBuilder("OpenDiagramAction(diagramMode=").append(this.diagramMode).append(", recordType=").append(this.recordType).append(", categoryId=").append(this.categoryId).append(", currentTab=").append(this.currentTab).append(", currentPeriodValue=").append(this.currentPeriodValue).append(", groupByCategory="), this.groupByCategory, ')');
    }
}
