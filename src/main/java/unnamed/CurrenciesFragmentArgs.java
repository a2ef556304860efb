/*
 * Navigation arguments read from a Bundle. A missing chooseType becomes 0, and a missing or null
 * selectedCurrency becomes an empty string, so both fields are always set.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the currency chooser (selectCurrencyAction, selectDefaultCurrencyAction): the
 * callers' "chooseType" becomes mode, next to the currency chosen so far.
 */
public final class CurrenciesFragmentArgs implements NavArgs {
    public final int mode;
    public final String selectedCurrency;

    public CurrenciesFragmentArgs(int mode, String selectedCurrency) {
        this.mode = mode;
        this.selectedCurrency = selectedCurrency;
    }

    public static CurrenciesFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the bundle unparcel values of the app's own classes.
        bundle.setClassLoader(CurrenciesFragmentArgs.class.getClassLoader());
        String selectedCurrency = bundle.getString("selectedCurrency");
        return new CurrenciesFragmentArgs(bundle.getInt("chooseType", 0), selectedCurrency != null ? selectedCurrency : "");
    }
}
