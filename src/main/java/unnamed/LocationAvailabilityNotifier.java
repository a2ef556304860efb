/*
 * Delivers a stored LocationAvailability to a listener that it casts to LocationStatusCallback,
 * and does nothing when delivery fails.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements ListenerWrapper.Action {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void deliver(Object obj) {
        ((LocationStatusCallback) obj).onLocationAvailability(this.availability);
    }

    @Override
    public final void onDeliveryFailed() {
    }
}
