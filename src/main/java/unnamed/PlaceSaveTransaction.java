/*
 * Realm transaction that writes a name, its lowercase form and an address into a GeoTag. Realm
 * calls execute inside its write transaction, so the three writes are committed together.
 */
package unnamed;

import io.realm.Realm;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceSaveTransaction implements Realm.Transaction {
    public final GeoTag place;
    public final String name;
    public final String address;

    public PlaceSaveTransaction(GeoTag place, String name, String address) {
        this.place = place;
        this.name = name;
        this.address = address;
    }

    @Override
    public final void execute(Realm realm) {
        GeoTag place = this.place;
        // All three captured values are null-checked before the first write, so a null aborts
        // before the place is touched.
        Intrinsics.checkNotNullParameter(place, "$place");
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        String address = this.address;
        Intrinsics.checkNotNullParameter(address, "$address");
        place.setName(name);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // nameNormalized uses the default locale, so stored lowercase text can differ across locales,
        // e.g. Turkish dotless i.
        String lowerName = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
        // nameNormalized is assigned directly, while name and address go through their setters.
        place.nameNormalized = lowerName;
        place.setAddress(address);
    }
}
