package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places SDK's PlaceLikelihood (com.google.android.libraries.places:places), which
 * no registry serves: one place where the device may be.
 */
public final class PlaceLikelihood {
    private final Place place;

    public PlaceLikelihood(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
