/*
 * The constructor puts client version, mode and origin extras on the inherited intent. buildIntent
 * then adds the activity theme's primary and primary-dark colors and returns that same intent.
 * Because the intent is a field, repeated buildIntent calls modify and return one shared Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class PlayServicesIntentBuilder extends PlaceAutocompleteIntent
{

    public PlayServicesIntentBuilder()
    {
        intent.putExtra("gmscore_client_jar_version", ApiAvailabilityHelper.VERSION_CODE);
        intent.putExtra("mode", 2);
        intent.putExtra("origin", 2);
    }

    public final Intent buildIntent(Activity activity)
        throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException
    {
        Resources.Theme theme = activity.getTheme();
        TypedValue primaryValue = new TypedValue();
        TypedValue primaryDarkValue = new TypedValue();
        boolean resolved = theme.resolveAttribute(android.R.attr.colorPrimary, primaryValue, true);
        Intent intent = this.intent;
        // A color already present, whether set by the caller or by an earlier call, is kept; the
        // theme value only fills a gap.
        if(resolved && !intent.hasExtra("primary_color"))
            intent.putExtra("primary_color", primaryValue.data);
        if(theme.resolveAttribute(android.R.attr.colorPrimaryDark, primaryDarkValue, true) && !intent.hasExtra("primary_color_dark"))
            intent.putExtra("primary_color_dark", primaryDarkValue.data);
        int versionCode = ApiAvailabilityHelper.VERSION_CODE;
        hf0.a(activity, 12451000);
        return intent;
    }
}
