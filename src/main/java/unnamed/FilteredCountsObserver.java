/*
 * For each place it receives, puts that place's id under both placeId and excludePlaceId and moves
 * the fragment to the place picker. requestCode is set to 104 before the navigation, so the
 * fragment can match the result that comes back to this request. A null place throws on getId.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

/**
 * A place to be replaced: opens the place picker without it; the place picked comes back under
 * request code 104 (PlaceListFragment.onFragmentResult).
 */
public final class FilteredCountsObserver implements Observer<GeoTag> {
    public final PlaceListFragment fragment;
    public final int kind;

    public FilteredCountsObserver(PlaceListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(GeoTag place) {
        Bundle bundle = new Bundle();
        bundle.putLong("placeId", place.getId());
        bundle.putLong("excludePlaceId", place.getId());
        fragment.requestCode = 104;
        AndroidUtils.getNavController(fragment).navigate(R.id.selectLocationAction, bundle, null);
    }
}
