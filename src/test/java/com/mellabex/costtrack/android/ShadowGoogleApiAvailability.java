/*
 * Replaces GoogleApiAvailability's availability check in Robolectric tests so that Play services
 * always count as present.
 */
package com.mellabex.costtrack.android;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Google Play services, a program of the device rather than of the app: the
 * Robolectric device here has them, so GoogleApiAvailability (play-services-base) finds them
 * present. Registered for every run in robolectric.properties.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // Returns SUCCESS for every context, so code that checks for Play services always takes
        // its available path in tests.
        return ConnectionResult.SUCCESS;
    }
}
