/*
 * Single-method callback for the nearby-places lookup. Check errorCode before touching places,
 * because places can be null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the outcome of a nearby-places lookup of LocationRepository: 0 or an error code (7 no
 * position, else a Places status), and the places found (null when there is no position).
 */
public interface PlacesResultCallback {
    void onResult(int errorCode, ArrayList<LocationRepository.SavedPlace> places);
}
