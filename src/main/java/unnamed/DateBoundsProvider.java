/*
 * A plain holder: both fields are fixed at construction, and the queries on the Realm are run by
 * the code that reads these fields.
 */
package unnamed;

import android.content.Context;

import io.realm.Realm;

/**
 * The Realm LedgerRepository reads the earliest and latest record dates from.
 */
public final class DateBoundsProvider {
    public final Realm realm;
    public final Context context;

    public DateBoundsProvider(Realm realm, Context context) {
        this.realm = realm;
        this.context = context;
    }
}
