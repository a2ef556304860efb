/*
 * Builds an Intent for the places autocomplete action, pinned by setPackage to the Google Play
 * services package so only that app can resolve it.
 */
package unnamed;

import android.content.Intent;

public class PlaceAutocompleteIntent
{
    public PlaceAutocompleteIntent() {
        Intent intent = new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE");
        this.intent = intent;
        intent.setPackage("com.google.android.gms");
    }
    public final Intent intent;
}
