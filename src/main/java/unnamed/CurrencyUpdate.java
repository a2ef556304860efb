/*
 * A Realm transaction built with a currency code and name. It finds the stored CurrencyEntity
 * whose title is the code, or makes a new one. It then overwrites the names and favorite flag and
 * writes the entity back.
 */
package unnamed;

import java.util.Locale;

import io.realm.Realm;

/**
 * Stores the currency of the device's locale under its display name, as a favorite; a currency
 * already stored keeps its rate.
 */
public final class CurrencyUpdate implements Realm.Transaction {
    public final String code;
    public final String name;

    public CurrencyUpdate(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public final void execute(Realm realm) {
        CurrencyEntity currency = realm.where(CurrencyEntity.class).equalTo("title", code).findFirst();
        if (currency == null) {
            currency = new CurrencyEntity();
            currency.title = code;
        }
        currency.fullTitle = name;
        // The lower-cased copy follows the default locale's case rules, so a different locale can
        // lower-case some letters differently.
        currency.fullTitleNormalized = name.toLowerCase(Locale.getDefault());
        currency.isFavorite = true;
        realm.insertOrUpdate(currency);
    }
}
