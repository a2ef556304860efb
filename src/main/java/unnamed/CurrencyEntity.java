/*
 * Realm model of one currency keyed by its code, holding a name, its search form, a favourite flag
 * and a rate; of these, only the name and its search form have setters.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A currency and its exchange rate (Realm class "CurrencyItem"). title is the ISO code; a rate of
 * -1 means none is known yet.
 */
public class CurrencyEntity extends RealmObject {
    /**
     * As the primary key, the code is unique among stored currencies.
     */
    @PrimaryKey
    public String title = "";
    public String fullTitle = "";
    // fullTitle lower-cased with the default locale, for searching
    public String fullTitleNormalized = "";
    public boolean isFavorite;
    public double rate = -1.0;

    public String getCode() {
        return title;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public void setFullTitleNormalized(String fullTitleNormalized) {
        this.fullTitleNormalized = fullTitleNormalized;
    }

    public double getRate() {
        return rate;
    }
}
