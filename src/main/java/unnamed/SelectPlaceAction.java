/*
 * Zero-argument Kotlin lambda that ties a PlaceListFragment to one GeoTag; invoking it writes that
 * place into the newPlace field of the fragment's view model and returns Unit.
 */
package unnamed;

import com.mellabex.costtrack.android.view.settings.places.PlaceListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectPlaceAction extends Lambda implements Function0 {
    public final PlaceListFragment fragment;
    public final GeoTag place;

    public SelectPlaceAction(PlaceListFragment placeListFragment, GeoTag geoTag) {
        super(0);
        this.fragment = placeListFragment;
        this.place = geoTag;
    }

    /**
     * Each call posts the captured place to newPlace again, which opens the replacement picker.
     */
    @Override
    public final Object invoke() {
        int index = PlaceListFragment.defaultIndex;
        // The view model is fetched from the fragment on each call, not captured at construction.
        PlaceListViewModel defaultIndex = this.fragment.getViewModel();
        GeoTag geoTag = this.place;
        // A null place fails Kotlin's parameter check before newPlace changes.
        Intrinsics.checkNotNullParameter(geoTag, "place");
        defaultIndex.newPlace.setValue(geoTag);
        return Unit.INSTANCE;
    }
}
