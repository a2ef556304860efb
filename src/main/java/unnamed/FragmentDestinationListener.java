/*
 * Reacts to navigation destination changes for a FragmentResultActivity. An a_3 equal to "dialog"
 * sets the activity's f to true. A later "fragment" destination while f is true clears it and
 * calls the activity's BackStackListener if one is set. When a bundle is given, a request code
 * found in it is stored in the activity's b with a null value.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.phelat.navigationresult.FragmentResultActivity;

public final class FragmentDestinationListener implements NavController.b {
    public final FragmentResultActivity activity;

    public FragmentDestinationListener(FragmentResultActivity fragmentResultActivity) {
        this.activity = fragmentResultActivity;
    }

    @Override
    public final void a(NavController navController, androidx.navigation.a destination, Bundle bundle) {
        // static read keeps the class initialized before use
        int i = FragmentResultActivity.g;
        FragmentResultActivity activity = this.activity;
        String navigatorName = destination.a_3;
        if (KotlinChecks.areEqual(navigatorName, "dialog")) {
            activity.f = true;
        }
        else if (KotlinChecks.areEqual(navigatorName, "fragment") && activity.f) {
            activity.f = false;
            BackStackListener backStackListener = activity.d_3;
            if (backStackListener != null) {
                backStackListener.onBackStackChanged();
            }
        }
        if (bundle != null) {
            Integer requestCode = Integer.valueOf(bundle.getInt("fragment:requestCode", -1));
            // A missing key yields the -1 default, so only codes of 0 or more are kept; for
            // example, 7 leads to b.put(7, null).
            if (requestCode.intValue() <= -1) {
                requestCode = null;
            }
            if (requestCode != null) {
                activity.b.put(requestCode.intValue(), null);
            }
        }
    }
}
