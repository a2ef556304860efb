/*
 * Turns a place and its record count into a confirmation dialog on the place list's main activity.
 * Only the yes button is wired to ClearPlacesAction, through MainActivityListener.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import kotlin.Pair;

/**
 * A place with the count of the records that use it: asks before deleting it (ClearPlacesAction).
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
        GeoTag tag = pair.getFirst();
        // The format string receives, in order, the place name, the number of records that use it,
        // and the label that records without a place receive.
        String message = fragment.getString(R.string.place_delete_confirmation, tag.getName(), pair.getSecond(),
                fragment.getString(R.string.record_no_place));
        fragment.getMainActivity().showDialog(message, R.string.yes, 0, R.string.cancel,
                new MainActivityListener(new ClearPlacesAction(fragment, tag)));
    }
}
