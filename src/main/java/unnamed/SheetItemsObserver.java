/*
 * Observer that replaces the place adapter's items with each new list and redraws the list.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import java.util.List;

/**
 * Shows the places the list's filter and sort order give.
 */
public final class SheetItemsObserver implements Observer<List<? extends GeoTag>> {
    public final PlaceListFragment fragment;
    public final int kind;

    public SheetItemsObserver(PlaceListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<? extends GeoTag> places) {
        // The list is assigned as received.
        fragment.placesAdapter.items = places;
        // Redraws every row, because the old and new lists are not compared, so no per-item
        // animation runs.
        fragment.placesAdapter.notifyDataSetChanged();
    }
}
