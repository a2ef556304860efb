/*
 * Supplies a list of nearby places to a PlacesResultCallback, either from a cached JSON file
 * sorted by distance or from a fresh Places API current-place query. loadNearbyPlaces reads one
 * fix from a LocationTracker, compares it with the position stored in SettingsPrefs and chooses
 * the source, while fetchNearbyPlaces hands the asynchronous result to FindPlaceSuccessListener.
 * The callback and errorCode fields carry the outcome, so the callback must be set before a load
 * starts.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import java.io.FileReader
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LocationRepository(
    private val appContext: Context,
    private val sharedPrefHelper: SettingsPrefs
) {
    /**
     * Receives every result; while it is null, results are dropped silently.
     */
    @JvmField var callback: PlacesResultCallback? = null
    /**
     * Reset to 0 at the start of each load and set to 7 when no position is available.
     */
    @JvmField var errorCode = 0
    private val apiKey = "###########################"

    /**
     * Cached place entry whose natural order is by distance ascending, so sort() puts the nearest
     * place first.
     */
    class SavedPlace : Comparable<SavedPlace> {
        var distance = 0.0
        var latitude = 0.0
        var longitude = 0.0
        var name: String? = ""
        var address: String? = ""
        override fun compareTo(other: SavedPlace): Int {
            return distance.compareTo(other.distance)
        }

        constructor(lat: Double, lng: Double, pName: String?, pAddress: String?) {
            latitude = lat
            longitude = lng
            name = pName
            address = pAddress
        }

        constructor()
    }

    private fun fetchNearbyPlaces(placesClient: PlacesClient, currentLocation: LatLng, context: Context) {
        val placeFields = listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
        val request = FindCurrentPlaceRequest.builder(placeFields).build()
        val places: ArrayList<SavedPlace> = ArrayList()

        // If findCurrentPlace throws SecurityException, the callback gets the current errorCode
        // and an empty list instead of the listener's result.
        try {
            val placeResponse = placesClient.findCurrentPlace(request)
            placeResponse.addOnCompleteListener(FindPlaceSuccessListener(places, this, context, currentLocation))
        } catch (e: SecurityException) {
            callback?.onResult(errorCode, places)
        }
    }

    fun savedLocationsPath(): String {
        return appContext.filesDir.absolutePath + "/savedLocations.json"
    }

    fun loadNearbyPlaces(isForceRefresh: Boolean) {
        errorCode = 0
        var myPos: LatLng? = null
        if (isLocationEnabled()) {
            val locationTracker = LocationTracker(appContext)
            locationTracker.startListening()
            val loc: Location? = locationTracker.getLocation()
            if (loc != null) myPos = LatLng(loc.latitude, loc.longitude)
            locationTracker.stopListening()
        }

        if (myPos == null) {
            errorCode = 7
            callback?.onResult(errorCode, null)
        } else {
            // saved position is stored as "latitude longitude"
            val latLong: List<Double> = sharedPrefHelper.savedLocationStr.split(" ").map { it.toDouble() }
            val oldPos = LatLng(latLong[0], latLong[1])
            var mList: ArrayList<SavedPlace>? = null
            // Refetches when forced, when there is no saved position, or after moving more than
            // 500 m; for example, a shift of 0.01° of latitude is about 1112 m, so it refetches.
            if (isForceRefresh || oldPos == LatLng(0.0, 0.0) || distanceMeters(myPos, oldPos) > 500) {
                Places.initialize(appContext, apiKey)
                fetchNearbyPlaces(Places.createClient(appContext), myPos, appContext)
            } else {
                val savedPlacesPath = savedLocationsPath()
                try {
                    val savedPlaces: ArrayList<SavedPlace>? = Gson().fromJson(FileReader(savedPlacesPath), ArrayListTypeToken().type)
                    // Each place's distance is recomputed against the current position before
                    // sorting; a missing file, bad JSON or a null result hitting !! all land in
                    // the catch below.
                    for (place in savedPlaces!!)
                        place.distance = distanceMeters(LatLng(place.latitude, place.longitude), myPos)
                    savedPlaces.sort()
                    mList = savedPlaces
                } catch (e: Exception) {
                    Log.e(TAG, "getSavedPlacesList $e")
                }

                // Falls back to a live query whenever the cache could not be read.
                if (mList == null) {
                    Places.initialize(appContext, apiKey)
                    fetchNearbyPlaces(Places.createClient(appContext), myPos, appContext)
                } else {
                    callback?.onResult(errorCode, mList)
                }
            }
        }
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false

        // An exception leaves any flag not yet read false, while a GPS result already read is
        // kept.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: Exception) {
        }
        return gpsEnabled || networkEnabled
    }

    companion object {
        private const val TAG = "LocationRepository"

        /**
         * Haversine great-circle distance with a 6371 km Earth radius; for example, from (0,0) to
         * (0.01,0), dLat ≈ 1.745e-4 rad, c ≈ 1.745e-4 and the result ≈ 1112 m.
         */
        private fun distanceMeters(l1: LatLng, l2: LatLng): Double {
            val dLat = Math.toRadians(l2.latitude - l1.latitude)
            val dLng = Math.toRadians(l2.longitude - l1.longitude)
            val a: Double = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(l1.latitude)) * cos(Math.toRadians(l2.latitude)) * sin(dLng / 2) * sin(dLng / 2)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            return 6371e3 * c
        }
    }
}
