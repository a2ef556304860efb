/*
 * Maps a refresh signal to the current filtered places. apply reads the view model's places and
 * searchQuery each time and hands them to the static filter, which tests every name in turn.
 */
package unnamed;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * The saved places list shown for the search text: the places whose name contains it, ignoring
 * case; all places while the text is empty.
 */
public final class PlaceListFilter implements Function<Unit, List<GeoTag>> {
    private final PlaceListViewModel viewModel;

    public PlaceListFilter(PlaceListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<GeoTag> apply(Unit signal) {
        // The Unit argument only triggers a new pass; the result comes from both fields as they
        // are at call time.
        return filter(viewModel.places, viewModel.searchQuery);
    }

    /** The places whose name contains query, ignoring case, in their order. */
    public static List<GeoTag> filter(List<? extends GeoTag> places, String query) {
        // Both sides are lower-cased with the same default locale. For example, the query "Caf"
        // becomes "caf" and matches "Café Nord" through "café nord".
        String needle = query.toLowerCase(Locale.getDefault());
        List<GeoTag> found = new ArrayList<>();
        for (GeoTag place : places) {
            if (place.getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                found.add(place);
            }
        }
        return found;
    }
}
