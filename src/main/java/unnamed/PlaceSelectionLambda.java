/*
 * A no-argument callback bound to a place-list fragment and one place: when invoked, counts the
 * records linked to that place and posts the place together with the count to the view model's
 * placeCounts, where observers can pick it up. It returns Unit.
 */
package unnamed;

import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceSelectionLambda extends Lambda implements Function0 {

    public final PlaceListFragment fragment;
    public final GeoTag place;

    public PlaceSelectionLambda(PlaceListFragment placeListFragment, GeoTag geoTag) {
        super(0);
        this.fragment = placeListFragment;
        this.place = geoTag;
    }

    @Override
    public final Object invoke() {
        PlaceListViewModel viewModel = this.fragment.getViewModel();
        GeoTag geoTag = this.place;
        viewModel.getClass();
        long placeId = geoTag.getId();
        // The count comes straight from the record DAO for this place's id, with no caching here.
        Integer count = viewModel.placesRepository.recordDao.countByPlace(placeId);
        // Pairs the place with its count so an observer knows which place the number belongs to.
        viewModel.placeCounts.setValue(new Pair<>(geoTag, count));
        return Unit.INSTANCE;
    }
}
