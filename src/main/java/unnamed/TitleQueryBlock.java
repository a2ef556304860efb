/*
 * Realm query used by Logger2 that finds the first CurrencyEntity whose title equals the captured
 * name and returns its rate as a Double, or null when none matches. The argument must be a
 * non-null Realm, and when titles repeat only the first result of findFirst is used.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleQueryBlock extends Lambda implements Function1 {
    public final String $name;

    public TitleQueryBlock(String str) {
        super(1);
        this.$name = str;
    }

    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "it");
        RealmQuery query = realm.where(CurrencyEntity.class);
        // equalTo on a String compares case-sensitively by default, so "usd" does not match "USD".
        query.equalTo("title", this.$name);
        CurrencyEntity currencyEntity = (CurrencyEntity) query.findFirst();
        if (currencyEntity != null) {
            return Double.valueOf(currencyEntity.getRate());
        }
        return null;
    }
}
