package com.google.android.libraries.places.api.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.PlaceData;

/**
 * Stand-in for the Places SDK's client (com.google.android.libraries.places:places), which no
 * registry serves. There is no places server here: the current place is looked up in the place
 * data of the replacements (server.PlaceData, stubs/server/places.json), around the device's last
 * known location.
 */
public final class PlacesClient {
    /** Places farther than this from the device are not where it may be. */
    private static final double RADIUS_METERS = 1000;

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Places within reach of the device, nearest first; fails without a known device location. */
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("ACCESS_FINE_LOCATION is needed to find the current place");
        }
        Location device = LocationServices.getFusedLocationProviderClient(context).getLastLocation().getResult();
        if (device == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No device location")));
        }
        List<PlaceData> places;
        try {
            // Only local data within RADIUS_METERS of the last known location is searched; the
            // Places SDK asks its server and scores each place with a likelihood, which these
            // results lack.
            places = PlaceData.nearby(PlaceData.DEFAULT_PLACES, device.getLatitude(), device.getLongitude(), RADIUS_METERS, "");
        } catch (IOException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
        }
        List<Place.Field> fields = request.getPlaceFields();
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (PlaceData place : places) {
            likelihoods.add(new PlaceLikelihood(new Place(
                    fields.contains(Place.Field.NAME) ? place.name : null,
                    fields.contains(Place.Field.ADDRESS) ? place.address : null,
                    fields.contains(Place.Field.LAT_LNG) ? new LatLng(place.lat, place.lng) : null)));
        }
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }
}
