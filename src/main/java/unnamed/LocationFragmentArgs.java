/*
 * Reads the place chooser's navigation arguments from a Bundle: placeId is required and
 * excludePlaceId defaults to 0.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the place chooser (selectLocationAction): the current place and a place to leave
 * out of the list (0 for none).
 */
public final class LocationFragmentArgs implements NavArgs {
    public final long placeId;
    public final long excludePlaceId;

    public LocationFragmentArgs(long placeId, long excludePlaceId) {
        this.placeId = placeId;
        this.excludePlaceId = excludePlaceId;
    }

    public static LocationFragmentArgs fromBundle(Bundle bundle) {
        // Sets the bundle's class loader to the app's own so that it can unparcel the app's
        // classes.
        bundle.setClassLoader(LocationFragmentArgs.class.getClassLoader());
        // getLong returns 0 for a missing key, so presence is checked first to tell a missing
        // placeId apart from a real 0.
        if (!bundle.containsKey("placeId")) {
            throw new IllegalArgumentException("Required argument \"placeId\" is missing");
        }
        return new LocationFragmentArgs(bundle.getLong("placeId"), bundle.getLong("excludePlaceId", 0L));
    }
}
