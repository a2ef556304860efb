/*
 * Builds the visible places list whenever its Unit signal arrives, using the view model's state at
 * that moment.
 */
package unnamed;

import androidx.arch.core.util.Function;

import java.util.List;

import kotlin.Unit;

/**
 * The places list of the place chooser on each refresh: the places of the current tab whose name
 * contains the search text.
 */
public final class VisiblePlacesMapper implements Function<Unit, List<GeoTag>> {
    private final PlacesViewModel viewModel;

    public VisiblePlacesMapper(PlacesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<GeoTag> apply(Unit signal) {
        // The signal carries nothing; the result depends only on visiblePlaces and filterText as
        // they are when apply runs.
        return PlaceListFilter.filter(viewModel.visiblePlaces, viewModel.filterText);
    }
}
