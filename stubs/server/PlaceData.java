package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The place data of the Places replacements (the Places SDK stand-in and PlacesServer): a JSON list
 * of {"name", "address", "lat", "lng"}, by default stubs/server/places.json (relative to the working
 * directory, the project's root).
 */
public final class PlaceData {
    public static final File DEFAULT_PLACES = new File("stubs/server/places.json");

    public String name;
    public String address;
    public double lat;
    public double lng;
    /** Metres from the point the place was looked up around. */
    public transient double distance;

    /**
     * The places of the file within radius metres of (lat, lng) (no limit when radius is 0 or
     * less) whose name or address contains keyword, ignoring case (any when it is empty); nearest
     * first.
     */
    public static List<PlaceData> nearby(File file, double lat, double lng, double radius, String keyword) throws IOException {
        PlaceData[] all = LoopbackServer.GSON.fromJson(Files.readString(file.toPath()), PlaceData[].class);
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<PlaceData> found = new ArrayList<>();
        for (PlaceData place : all) {
            place.distance = distanceMeters(lat, lng, place.lat, place.lng);
            if ((radius <= 0 || place.distance <= radius)
                    && (place.name.toLowerCase(Locale.ROOT).contains(needle)
                    || place.address.toLowerCase(Locale.ROOT).contains(needle))) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> place.distance));
        return found;
    }

    /** Great-circle distance in metres on a sphere of radius 6371 km. */
    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371e3 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
