/*
 * fromBundle reads the navigation arguments into final fields, but the bundle keys differ from the
 * field names. viewType fills filterType, filterType fills queryMode, and value fills filterValue.
 * startDate and endDate fill rangeStart and rangeEnd, and nestedItem fills isSubcategory.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the detailed statistics screen (openDetailedStatsAction, see OpenDetailedStatsAction):
 * what the records are chosen by (viewType 0 date, 1 category, 2 place) and the value chosen, the
 * filter mode, record type and date range, and whether the category is a subcategory.
 */
public final class DetailsViewModel implements NavArgs {
    public final int filterType;
    public final String title;
    public final String filterValue;
    public final int queryMode;
    public final int recordType;
    public final long rangeStart;
    public final long rangeEnd;
    public final boolean isSubcategory;

    public DetailsViewModel(int filterType, String title, String filterValue, int queryMode, int recordType,
                            long rangeStart, long rangeEnd, boolean isSubcategory) {
        this.filterType = filterType;
        this.title = title;
        this.filterValue = filterValue;
        this.queryMode = queryMode;
        this.recordType = recordType;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.isSubcategory = isSubcategory;
    }

    public static DetailsViewModel fromBundle(Bundle bundle) {
        bundle.setClassLoader(DetailsViewModel.class.getClassLoader());
        // Missing keys fall back to defaults: viewType to 0, title and value to empty strings,
        // filterType to 1, recordType to 2, both dates to 0, and nestedItem to false.
        return new DetailsViewModel(bundle.getInt("viewType"), bundle.getString("title", ""),
                bundle.getString("value", ""), bundle.getInt("filterType", 1), bundle.getInt("recordType", 2),
                bundle.getLong("startDate"), bundle.getLong("endDate"), bundle.getBoolean("nestedItem"));
    }
}
