/*
 * Holds only the place fields; the SDK's builder can also set a cancellation token, which this
 * stub does not offer.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's FindCurrentPlaceRequest
 * (com.google.android.libraries.places:places), which no registry serves: the place fields to fill
 * in.
 */
public final class FindCurrentPlaceRequest {
    private final List<Place.Field> placeFields;

    FindCurrentPlaceRequest(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public static Builder builder(List<Place.Field> placeFields) {
        return new Builder(placeFields);
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }

    public static final class Builder {
        private final List<Place.Field> placeFields;

        Builder(List<Place.Field> placeFields) {
            this.placeFields = new ArrayList<>(placeFields);
        }

        public FindCurrentPlaceRequest build() {
            return new FindCurrentPlaceRequest(placeFields);
        }
    }
}
