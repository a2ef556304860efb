/*
 * Closed set of navigation events, each a value type with field-wise equals, hashCode and
 * toString. Events compare equal when their fields match, so two separately built events for the
 * same target are interchangeable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationEvent {

    /**
     * Event to open the diagram screen for a single category id.
     */
    public static final class CategoryDiagramScreenEvent extends NavigationEvent {
        public final long categoryId;

        public CategoryDiagramScreenEvent(long j) {
            this.categoryId = j;
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity short-circuits. Otherwise the result is true only for another instance of
            // this class with the same categoryId.
            if (this != obj) {
                return (obj instanceof CategoryDiagramScreenEvent) && this.categoryId == ((CategoryDiagramScreenEvent) obj).categoryId;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long j = this.categoryId;
            // Folds the long into an int the same way Long.hashCode does. For example, categoryId
            // 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
            return (int) (j ^ (j >>> 32));
        }

        @Override
        public final String toString() {
            return "OpenCategoryDiagramScreen(categoryId=" + this.categoryId + ")";
        }
    }

    /**
     * Event to open the detailed statistics screen with a title, a value, a record type, a date
     * range and a nested-item flag.
     */
    public static final class DetailedStatsScreenEvent extends NavigationEvent {
        public final int currentTab;
        public final long endDate;
        public final int filterType;
        public final boolean nestedItem;
        public final int recordType;
        public final long startDate;
        public final String title;
        public final String value;

        /**
         * Parameter mapping: str is title, str2 is value, i is recordType, j is startDate, j2 is
         * endDate and z is nestedItem. title and value must be non-null.
         */
        public DetailedStatsScreenEvent(String str, String str2, int i, long j, long j2, boolean z) {
            Intrinsics.checkNotNullParameter(str, "title");
            Intrinsics.checkNotNullParameter(str2, "value");
            // currentTab is always 1 and filterType (below) is always 0, whatever the arguments.
            this.currentTab = 1;
            this.title = str;
            this.value = str2;
            this.filterType = 0;
            this.recordType = i;
            this.startDate = j;
            this.endDate = j2;
            this.nestedItem = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DetailedStatsScreenEvent) {
                    DetailedStatsScreenEvent detailedStatsScreenEvent = (DetailedStatsScreenEvent) obj;
                    // All eight fields must match. The strings are compared by value with
                    // null-tolerant equality.
                    if (this.currentTab == detailedStatsScreenEvent.currentTab && Intrinsics.areEqual(this.title, detailedStatsScreenEvent.title) && Intrinsics.areEqual(this.value, detailedStatsScreenEvent.value) && this.filterType == detailedStatsScreenEvent.filterType && this.recordType == detailedStatsScreenEvent.recordType && this.startDate == detailedStatsScreenEvent.startDate && this.endDate == detailedStatsScreenEvent.endDate && this.nestedItem == detailedStatsScreenEvent.nestedItem) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Builds the hash in field order with multiplier 31, feeding currentTab and the two
            // strings through HashUtil.combine. Keep it consistent with equals when fields change.
            int j = (this.filterType + HashUtil.combine(this.value, HashUtil.combine(this.title, this.currentTab * 31, 31), 31)) * 31;
            int i = (j + this.recordType) * 31;
            long j3 = this.startDate;
            long j4 = this.endDate;
            // Each long is folded as in Long.hashCode, and nestedItem adds 1 or 0.
            return ((((i + ((int) (j3 ^ (j3 >>> 32)))) * 31) + ((int) (j4 ^ (j4 >>> 32)))) * 31) + (this.nestedItem ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder m = new StringBuilder("OpenDetailedStatsScreen(currentTab=");
            m.append(this.currentTab);
            m.append(", title=");
            m.append(this.title);
            m.append(", value=");
            m.append(this.value);
            m.append(", filterType=");
            m.append(this.filterType);
            m.append(", recordType=");
            m.append(this.recordType);
            m.append(", startDate=");
            m.append(this.startDate);
            m.append(", endDate=");
            m.append(this.endDate);
            m.append(", nestedItem=");
            // HashUtil.appendAndClose receives the builder, nestedItem and the closing
            // parenthesis.
            return HashUtil.appendAndClose(m, this.nestedItem, ')');
        }
    }

    /**
     * Event to open the filter screen.
     */
    public static final class FilterScreenEvent extends NavigationEvent {
        public final int filterId;

        public FilterScreenEvent() {
            // filterId is always 0, so every instance equals every other and hashes to 0.
            this.filterId = 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof FilterScreenEvent) {
                return this.filterId == ((FilterScreenEvent) obj).filterId;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.filterId;
        }

        @Override
        public final String toString() {
            // Renders as OpenFilterScreen(filterId=0) via Options.appendAndClose with ')'.
            return Options.appendAndClose(new StringBuilder("OpenFilterScreen(filterId="), this.filterId, ')');
        }
    }
}
