/*
 * A thin subclass that passes its arguments straight to CurrencyListAdapter and names the listener
 * type that the rows report to.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import io.realm.RealmResults;

/**
 * The currency chooser's list as CurrenciesFragment names it: the rows, letter headers and
 * checkmark of CurrencyListAdapter, with the fragment as the row listener.
 */
public final class CurrencyAdapter extends CurrencyListAdapter {

    public CurrencyAdapter(FragmentActivity context, RealmResults<CurrencyEntity> currencies,
            ItemListener itemClickListener, String selectedCurrency) {
        super(context, currencies, itemClickListener, selectedCurrency);
    }

    public interface ItemListener extends CurrencyClickListener {
    }
}
