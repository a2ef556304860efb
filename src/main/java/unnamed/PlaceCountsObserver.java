package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import kotlin.Pair;

/**
 * A place with the count of its records, from the filtered list: asks before deleting it, as for
 * placeCounts (FragmentDispatcher).
 */
public final class PlaceCountsObserver implements Observer<Pair<GeoTag, Integer>> {
    public final PlaceListFragment fragment;
    public final int kind;

    public PlaceCountsObserver(PlaceListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Pair<GeoTag, Integer> pair) {
        new FragmentDispatcher(fragment, 3).onChanged(pair);
    }
}
