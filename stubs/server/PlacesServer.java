package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Places web API's nearby search that NearbyPlacesLoader calls (written from the
 * app's call and the API's published request and answer format):
 * GET maps/api/place/nearbysearch/json?location=LAT,LNG&rankby=distance&language=..&keyword=..&key=KEY
 * answers {"html_attributions": [], "results": [{"name", "vicinity", "geometry": {"location":
 * {"lat", "lng"}}}, ...], "status": "OK"} with the places of places.json in the data folder, else
 * of PlaceData.DEFAULT_PLACES, whose name or address contains the keyword, nearest first (within
 * "radius" metres when one is given). No match gives status ZERO_RESULTS, a missing or bad location
 * INVALID_REQUEST, and a key other than the one the server was started with REQUEST_DENIED.
 * Command line: server.PlacesServer PORT DATA_DIR API_KEY
 */
public final class PlacesServer extends LoopbackServer {
    private final String apiKey;

    public PlacesServer(File dataDir, String apiKey) {
        super(dataDir);
        this.apiKey = apiKey;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/place/nearbysearch/json") || !exchange.getRequestMethod().equals("GET")) {
            sendText(exchange, 404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            return;
        }
        Map<String, String> params = decodeForm(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        answer.add("html_attributions", new JsonArray());
        JsonArray results = new JsonArray();
        answer.add("results", results);
        String[] location = params.getOrDefault("location", "").split(",");
        if (!apiKey.equals(params.get("key"))) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "The provided API key is invalid.");
        } else if (location.length != 2) {
            answer.addProperty("status", "INVALID_REQUEST");
        } else {
            File file = new File(dataDir, "places.json");
            List<PlaceData> places;
            try {
                // Here radius filters the results alongside rankby=distance, and keyword may be
                // empty, while the Places web API answers INVALID_REQUEST when radius is sent with
                // rankby=distance or when none of keyword, name or type is given; language is
                // ignored here.
                places = PlaceData.nearby(file.exists() ? file : PlaceData.DEFAULT_PLACES,
                        Double.parseDouble(location[0]), Double.parseDouble(location[1]),
                        Double.parseDouble(params.getOrDefault("radius", "0")), params.getOrDefault("keyword", ""));
            } catch (NumberFormatException e) {
                answer.addProperty("status", "INVALID_REQUEST");
                sendJson(exchange, 200, answer);
                return;
            }
            // Every match goes into one answer with no next_page_token, where the Places web API
            // gives at most 20 results a page, and each result here carries only name, vicinity
            // and geometry.
            for (PlaceData place : places) {
                JsonObject latLng = new JsonObject();
                latLng.addProperty("lat", place.lat);
                latLng.addProperty("lng", place.lng);
                JsonObject geometry = new JsonObject();
                geometry.add("location", latLng);
                JsonObject result = new JsonObject();
                result.addProperty("name", place.name);
                result.addProperty("vicinity", place.address);
                result.add("geometry", geometry);
                results.add(result);
            }
            answer.addProperty("status", places.isEmpty() ? "ZERO_RESULTS" : "OK");
        }
        sendJson(exchange, 200, answer);
    }

    public static void main(String[] args) throws IOException {
        PlacesServer server = new PlacesServer(new File(args[1]), args[2]);
        server.start(Integer.parseInt(args[0]));
        System.out.println("Places nearby search at " + server.url() + "maps/api/place/nearbysearch/json");
    }
}
