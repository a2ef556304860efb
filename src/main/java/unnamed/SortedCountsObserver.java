/*
 * Reacts to a place being chosen as the replacement for the fragment's current place by asking the
 * user to confirm. Only the Yes button runs PlaceReplaceTask for the chosen place.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

import kotlin.Pair;

/**
 * The replacement place picked, with the count of records of the place it replaces: asks before
 * moving them (PlaceReplaceTask).
 */
public final class SortedCountsObserver implements Observer<Pair<GeoTag, Integer>> {
    public final PlaceListFragment fragment;
    public final int kind;

    public SortedCountsObserver(PlaceListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Pair<GeoTag, Integer> pair) {
        GeoTag newPlace = pair.getFirst();
        // The format arguments are the current place's name, the record count taken from the
        // pair's second value, and the new place's name, in that order.
        String message = fragment.getString(R.string.place_replace_confirmation,
                fragment.getViewModel().currentPlace.getName(), pair.getSecond(), newPlace.getName());
        // The themed context gives the dialog the DayNightDialog style, and Cancel closes it
        // without any action.
        new AlertDialog.Builder(new ContextThemeWrapper(fragment.requireContext(), R.style.DayNightDialog))
                .setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> new PlaceReplaceTask(fragment, newPlace).invoke())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
