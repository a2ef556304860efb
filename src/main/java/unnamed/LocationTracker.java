/*
 * Registers itself with every enabled location provider and keeps only the newest fix by
 * timestamp, starting from each provider's last known fix. startListening must run before
 * getLocation can return anything. stopListening unregisters this listener from all providers at
 * once.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Follows the device position through the enabled location providers while it listens; the
 * location is the newest fix known, from the updates received or the providers' last known ones.
 */
public final class LocationTracker implements LocationListener {
    private final LocationManager manager;
    private Location location;

    public LocationTracker(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Throws SecurityException, as the device does, without a location permission. */
    public void startListening() {
        for (String provider : manager.getProviders(true)) {
            // An interval of 0 ms and a distance of 0 m ask for every update the provider
            // produces.
            manager.requestLocationUpdates(provider, 0L, 0f, this);
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
        }
    }

    public void stopListening() {
        manager.removeUpdates(this);
    }

    /** The newest fix known, or null when no provider knows one. */
    public Location getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(Location update) {
        // Only a strictly newer fix replaces the stored one. A stored fix at 1000 ms beats a
        // last-known fix at 900 ms, and an equal time keeps the first one seen.
        if (location == null || update.getTime() > location.getTime()) {
            location = update;
        }
    }
}
