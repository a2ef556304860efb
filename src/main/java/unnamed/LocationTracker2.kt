/*
 * Forwards location updates from one named provider to a receiver given to startTracking. Updates
 * are requested once and only while fine or coarse location permission is held. Each fix is passed
 * on with the wall-clock time it arrived and kept as the last location.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class LocationTracker2(private val context: Context, private val provider: String) :
    LocationListener {
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var isRequesting: Boolean = false
    private var listener: LocationTracker? = null
    private var lastLocation: Location? = null
    /**
     * Updates come at most once per second and only after at least 10 metres of movement.
     */
    private val minTimeMillis = 1000L
    private val minDistance = 10f

    /**
     * The receiver is replaced on every call, even while updates are already requested, so the
     * newest caller gets later fixes.
     */
    fun startTracking(listener: LocationReceiver) {
        this.listener = listener
        if (!isRequesting) {
            // isRequesting is set only with permission, so a later call after permission is
            // granted requests updates.
            if (hasLocationPermission()) {
                isRequesting = true
                // Only the GPS and network providers are requested, and only if the device lists
                // them; any other provider string still sets isRequesting, so later calls request
                // nothing.
                if (provider == LocationManager.GPS_PROVIDER && locationManager.allProviders.contains(
                        LocationManager.GPS_PROVIDER
                    )
                ) {
                    locationManager.requestLocationUpdates(
                        provider,
                        minTimeMillis,
                        minDistance,
                        this
                    )
                } else if (provider == LocationManager.NETWORK_PROVIDER && locationManager.allProviders.contains(
                        LocationManager.NETWORK_PROVIDER
                    )
                ) {
                    locationManager.requestLocationUpdates(
                        provider,
                        minTimeMillis,
                        minDistance,
                        this
                    )
                }
            }
            // Cleared whenever no request was active before this call, even when permission is
            // missing.
            lastLocation = null
        }
    }

    override fun onLocationChanged(newLocation: Location) {
        val currentTime = System.currentTimeMillis()
        listener?.update(
            newLocation,
            currentTime
        )
        lastLocation = newLocation
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    fun hasLocationPermission(): Boolean {
        return context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
