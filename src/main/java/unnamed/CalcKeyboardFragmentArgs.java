/*
 * Reads the required int id from the calculator panel's argument bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the calculator panel: id is the navigation graph whose back stack entry holds the
 * shared view model (the record or the transfer interaction graph).
 */
public final class CalcKeyboardFragmentArgs implements NavArgs {
    public final int id;

    public CalcKeyboardFragmentArgs(int id) {
        this.id = id;
    }

    public static CalcKeyboardFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(CalcKeyboardFragmentArgs.class.getClassLoader());
        // containsKey is checked because getInt returns 0 for a missing key, which could not be
        // told apart from a real id.
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing");
        }
        return new CalcKeyboardFragmentArgs(bundle.getInt("id"));
    }
}
