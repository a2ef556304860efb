/*
 * A Realm transaction that upserts the whole list in one call, so either every currency is saved
 * or, if the transaction fails, none are.
 */
package unnamed;

import io.realm.Realm;

import java.util.List;

/**
 * Stores the currencies with their new rates, replacing the stored ones with the same code.
 */
public final class SaveCurrenciesTransaction implements Realm.Transaction {
    public final List<CurrencyEntity> currencies;

    public SaveCurrenciesTransaction(List<CurrencyEntity> currencies) {
        this.currencies = currencies;
    }

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(currencies);
    }
}
