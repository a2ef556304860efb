package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for the fused location entry point (com.google.android.gms:play-services-location),
 * which no registry serves.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
