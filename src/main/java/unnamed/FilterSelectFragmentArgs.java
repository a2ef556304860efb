/*
 * Reads the chooser's navigation arguments from a Bundle. It checks that "type" is present and
 * that "items" is a non-null array, then copies the items into a typed array. A missing value
 * throws IllegalArgumentException, so no args object is ever built with default values.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.mellabex.costtrack.android.view.filter.FilterFragment;

/**
 * Arguments of the filter item chooser (selectFilterAction): the filter type (0 sheets,
 * 1 categories, 2 places, 3 record type, 4 interval) under "type" and its items under "items".
 */
public final class FilterSelectFragmentArgs implements NavArgs {
    public final int filterType;
    public final FilterFragment.CheckedItem[] filterItems;

    public FilterSelectFragmentArgs(int filterType, FilterFragment.CheckedItem[] filterItems) {
        this.filterType = filterType;
        this.filterItems = filterItems;
    }

    public static FilterSelectFragmentArgs fromBundle(Bundle bundle) {
        // The class loader lets the bundle unparcel CheckedItem objects during the reads below.
        bundle.setClassLoader(FilterSelectFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing");
        }
        Parcelable[] parcelables = bundle.getParcelableArray("items");
        if (parcelables == null) {
            throw new IllegalArgumentException("Required argument \"items\" is missing or null");
        }
        // The bundle gives a Parcelable[], which cannot be cast to the element type directly.
        FilterFragment.CheckedItem[] items = new FilterFragment.CheckedItem[parcelables.length];
        // arraycopy checks every element and throws ArrayStoreException when one is not a
        // CheckedItem.
        System.arraycopy(parcelables, 0, items, 0, parcelables.length);
        return new FilterSelectFragmentArgs(bundle.getInt("type"), items);
    }
}
