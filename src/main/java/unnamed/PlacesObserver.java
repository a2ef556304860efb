/*
 * Observer that answers a long-pressed place with a themed two-item dialog titled with the place's
 * name. The choice is routed to SelectPlaceAction or PlaceSelectionLambda.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;

/**
 * A place held down in the list: offers to replace it with another place or to delete it.
 */
public final class PlacesObserver implements Observer<GeoTag> {
    public final PlaceListFragment fragment;
    public final int kind;

    public PlacesObserver(PlaceListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(GeoTag place) {
        String[] options = {fragment.getString(R.string.place_replace), fragment.getString(R.string.delete)};
        // The wrapper applies the DayNightDialog style to a dialog built on the fragment's
        // context.
        new AlertDialog.Builder(new ContextThemeWrapper(fragment.requireContext(), R.style.DayNightDialog))
                .setTitle(place.getName())
                .setItems(options, (dialog, which) -> {
                    // which is the index into options. Index 0 is replace; any other value, which
                    // here can only be 1 for delete, runs PlaceSelectionLambda.
                    if (which == 0) {
                        new SelectPlaceAction(fragment, place).invoke();
                    } else {
                        new PlaceSelectionLambda(fragment, place).invoke();
                    }
                })
                .show();
    }
}
