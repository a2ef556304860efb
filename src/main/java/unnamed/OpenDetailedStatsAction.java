/*
 * Navigation directions carrying the arguments for the detailed statistics screen. The constructor
 * sets view type, title, value and the nested flag. Filter type is fixed at 1, record type at 2,
 * and both dates at 0. getArguments copies all eight values into a Bundle, keyed by the field
 * names, and getActionId supplies the action id. equals, hashCode and toString all use value
 * semantics over the same eight fields.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class OpenDetailedStatsAction implements NavDirections {
    public final int viewType;

    public final String title;

    public final String value;

    /**
     * Fixed for every instance, so it never tells two actions apart, yet it is still written to
     * the bundle and compared.
     */
    public final int filterType = 1;

    public final int recordType = 2;

    public final long startDate;

    public final long endDate;

    public final boolean nestedItem;

    public OpenDetailedStatsAction(int viewType, String title, String value, boolean nestedItem) {
        super();
        this.viewType = viewType;
        this.title = title;
        this.value = value;
        // Both dates are always zero here; they still reach the bundle as longs.
        this.startDate = (long)0;
        this.endDate = (long)0;
        this.nestedItem = nestedItem;
    }

    @Override
    public final int getActionId() {
        return R.id.openDetailedStatsAction;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", this.viewType);
        // title and value may be null; putString stores null as is.
        bundle.putString("title", this.title);
        bundle.putString("value", this.value);
        bundle.putInt("filterType", this.filterType);
        bundle.putInt("recordType", this.recordType);
        bundle.putLong("startDate", this.startDate);
        bundle.putLong("endDate", this.endDate);
        bundle.putBoolean("nestedItem", this.nestedItem);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenDetailedStatsAction)) {
            return false;
        } else {
            OpenDetailedStatsAction action = (OpenDetailedStatsAction)other;
            if (this.viewType != action.viewType) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, action.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.value, action.value)) {
                return false;
            } else if (this.filterType != action.filterType) {
                return false;
            } else if (this.recordType != action.recordType) {
                return false;
            } else if (this.startDate != action.startDate) {
                return false;
            } else if (this.endDate != action.endDate) {
                return false;
            } else {
                return this.nestedItem == action.nestedItem;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; the strings go through
        // HashUtil.combine.
        int result = this.viewType * 31;
        result = HashUtil.combine(this.title, result, 31);
        result = ((HashUtil.combine(this.value, result, 31) + this.filterType) * 31 + this.recordType) * 31;
        long startDate = this.startDate;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for the fixed 0 the
        // result is 0.
        int startHash = (int)(startDate ^ startDate >>> 32);
        long endDate = this.endDate;
        int endHash = (int)(endDate ^ endDate >>> 32);
        int nestedHash = this.nestedItem ? 1 : 0;
        // With both dates 0 this reduces to result*961 + nestedHash, where true adds 1 and false
        // adds 0.
        return ((result + startHash) * 31 + endHash) * 31 + nestedHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("OpenDetailedStatsAction(viewType=")).append(this.viewType).append(", title=").append(this.title).append(", value=").append(this.value).append(", filterType=").append(this.filterType).append(", recordType=").append(this.recordType).append(", startDate=").append(this.startDate).append(", endDate=").append(this.endDate).append(", nestedItem=");
        // The builder already ends with "nestedItem="; HashUtil.appendAndClose receives the flag
        // and the closing ')'.
        return HashUtil.appendAndClose(builder, this.nestedItem, ')');
    }
}
