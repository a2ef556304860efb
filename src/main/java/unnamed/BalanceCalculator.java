/*
 * Only holds a Realm handed in; it computes nothing itself.
 */
package unnamed;

import io.realm.Realm;

/**
 * The Realm LedgerRepository computes balances in.
 */
public final class BalanceCalculator {
    public final Realm realm;

    public BalanceCalculator(Realm realm) {
        this.realm = realm;
    }
}
