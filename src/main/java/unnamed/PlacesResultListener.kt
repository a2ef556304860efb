/*
 * Single callback that hands over the nearby-place rows once they are loaded.
 */
package unnamed

/** Receives the rows NearbyPlacesLoader has found (place_name, vicinity, lat, lng). */
interface PlacesResultListener {
    fun onPlacesLoaded(results: ArrayList<HashMap<String, String>>)
}
