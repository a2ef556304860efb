/*
 * Completion handler for a Places current-place lookup that fills a shared list, saves it and
 * reports through the repository's callback. On success it rebuilds parsedList from the place
 * likelihoods. It writes the list as JSON to the repository's saved-locations file and stores the
 * lookup coordinates in settings. On failure it derives a status from the task's exception. In
 * both cases it passes locationRepository.errorCode and parsedList to onResult when a callback is
 * set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class FindPlaceSuccessListener implements OnCompleteListener<FindCurrentPlaceResponse> {
    public final ArrayList parsedList;
    public final LocationRepository repository;
    public final Context context;
    public final LatLng currentLatLng;

    public FindPlaceSuccessListener(ArrayList arrayList, LocationRepository locationRepository, Context context, LatLng latLng) {
        this.parsedList = arrayList;
        this.repository = locationRepository;
        this.context = context;
        this.currentLatLng = latLng;
    }

    @Override
    public final void onComplete(Task<FindCurrentPlaceResponse> placesTask) {
        int status;
        ArrayList parsedList = this.parsedList;
        // The captured values and the task are checked before any state changes, so a null fails
        // here and leaves the list and the repository untouched.
        Intrinsics.checkNotNullParameter(parsedList, "$parsedList");
        LocationRepository locationRepository = this.repository;
        Intrinsics.checkNotNullParameter(locationRepository, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        LatLng latLng = this.currentLatLng;
        Intrinsics.checkNotNullParameter(latLng, "$currentLatLng");
        Intrinsics.checkNotNullParameter(placesTask, "it");
        if (placesTask.isSuccessful()) {
            FindCurrentPlaceResponse findCurrentPlaceResponse = (FindCurrentPlaceResponse) placesTask.getResult();
            // The list is cleared only on success, so after a failed lookup the callback receives
            // whatever the previous lookup left in it.
            parsedList.clear();
            Collection likelihoodCollection = (Collection) (findCurrentPlaceResponse != null ? findCurrentPlaceResponse.getPlaceLikelihoods() : null);
            // When the likelihood list is missing or empty, errorCode is set to 0 and the file
            // write and settings update are skipped, so the previously saved file stays.
            if (likelihoodCollection == null || likelihoodCollection.isEmpty()) {
                locationRepository.errorCode = 0;
            } else {
                if (findCurrentPlaceResponse != null) {
                    List<PlaceLikelihood> placeLikelihoods = findCurrentPlaceResponse.getPlaceLikelihoods();
                    if (placeLikelihoods != null) {
                        for (PlaceLikelihood placeLikelihood : placeLikelihoods) {
                            // String.valueOf turns a missing name or address into the text "null"
                            // instead of failing.
                            String strValueOf = String.valueOf(placeLikelihood.getPlace().getName());
                            String strValueOf2 = String.valueOf(placeLikelihood.getPlace().getAddress());
                            LatLng latLng2 = placeLikelihood.getPlace().getLatLng();
                            // A place without coordinates throws here, which leaves the list
                            // partly filled and skips the file, the settings and the callback.
                            Intrinsics.checkNotNull(latLng2);
                            double d = latLng2.latitude;
                            LatLng latLng3 = placeLikelihood.getPlace().getLatLng();
                            Intrinsics.checkNotNull(latLng3);
                            parsedList.add(new LocationRepository.SavedPlace(d, latLng3.longitude, strValueOf, strValueOf2));
                        }
                    }
                }
                String strSavedLocationsPath = locationRepository.savedLocationsPath();
                // Errors during serialisation or writing are only logged, so the settings update
                // and callback still run.
                try {
                    String placesJson = new Gson().toJson(parsedList);
                    File file = new File(strSavedLocationsPath);
                    Intrinsics.checkNotNullExpressionValue(placesJson, "placesJson");
                    FilesKt.writeText(file, placesJson, Charsets.UTF_8);
                } catch (Exception e) {
                    Log.e("LocationRepository", "saveLikelihoodList " + e);
                }
                SettingsPrefs settingsPrefs = new SettingsPrefs(context);
                // The lookup position is stored as latitude and longitude separated by a space,
                // for example 52.5 and 13.4 become "52.5 13.4".
                settingsPrefs.setSavedLocationStr(latLng.latitude + " " + latLng.longitude);
            }
            PlacesResultCallback callback = locationRepository.callback;
            if (callback != null) {
                callback.onResult(locationRepository.errorCode, parsedList);
                return;
            }
            return;
        }
        Exception exceptionK = placesTask.getException();
        // An ApiException supplies its own status code; any other failure, including a null
        // exception, maps to 13.
        if (exceptionK instanceof ApiException) {
            status = ((ApiException) exceptionK).getStatusCode();
        } else {
            status = 13;
        }
        locationRepository.errorCode = status;
        PlacesResultCallback callback2 = locationRepository.callback;
        if (callback2 != null) {
            callback2.onResult(status, parsedList);
        }
    }
}
