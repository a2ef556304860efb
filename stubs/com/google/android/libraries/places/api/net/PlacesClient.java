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

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's client (com.google.android.libraries.places:places), which no
 * registry serves. There is no places server here: the current place is looked up in the small
 * place data below, around the device's last known location.
 */
public final class PlacesClient {
    /** Places farther than this from the device are not where it may be. */
    private static final float RADIUS_METERS = 1000f;

    /** Name, address, latitude, longitude. */
    private static final String[][] PLACES = {
            {"Brandenburger Tor", "Pariser Platz, 10117 Berlin, Germany", "52.516275", "13.377704"},
            {"Reichstag", "Platz der Republik 1, 11011 Berlin, Germany", "52.518620", "13.376198"},
            {"Gendarmenmarkt", "Gendarmenmarkt, 10117 Berlin, Germany", "52.513657", "13.392740"},
            {"Checkpoint Charlie", "Friedrichstraße 43-45, 10117 Berlin, Germany", "52.507530", "13.390380"},
            {"Berliner Dom", "Am Lustgarten, 10178 Berlin, Germany", "52.519123", "13.401078"},
            {"Fernsehturm", "Panoramastraße 1A, 10178 Berlin, Germany", "52.520817", "13.409419"},
    };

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
        List<Place.Field> fields = request.getPlaceFields();
        List<float[]> distances = new ArrayList<>();
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (String[] place : PLACES) {
            double lat = Double.parseDouble(place[2]);
            double lng = Double.parseDouble(place[3]);
            float[] distance = new float[1];
            Location.distanceBetween(device.getLatitude(), device.getLongitude(), lat, lng, distance);
            if (distance[0] > RADIUS_METERS) {
                continue;
            }
            int index = 0;
            while (index < distances.size() && distances.get(index)[0] <= distance[0]) {
                index++;
            }
            distances.add(index, distance);
            likelihoods.add(index, new PlaceLikelihood(new Place(
                    fields.contains(Place.Field.NAME) ? place[0] : null,
                    fields.contains(Place.Field.ADDRESS) ? place[1] : null,
                    fields.contains(Place.Field.LAT_LNG) ? new LatLng(lat, lng) : null)));
        }
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }
}
