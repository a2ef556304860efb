/*
 * Navigation arguments for the place editor, read from a Bundle through fromBundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the place editor (selectPlaceAction): PlaceListFragment passes the place id under
 * "selectedItem".
 */
public final class PlaceEditArgs implements NavArgs {
    public final long placeId;

    public PlaceEditArgs(long placeId) {
        this.placeId = placeId;
    }

    public static PlaceEditArgs fromBundle(Bundle bundle) {
        // Set before reading so that unparcelling the bundle can resolve the app's classes.
        bundle.setClassLoader(PlaceEditArgs.class.getClassLoader());
        // Checked first because getLong returns 0 for a missing key, which could not be told apart
        // from a stored id of 0.
        if (!bundle.containsKey("selectedItem")) {
            throw new IllegalArgumentException("Required argument \"selectedItem\" is missing");
        }
        return new PlaceEditArgs(bundle.getLong("selectedItem"));
    }
}
