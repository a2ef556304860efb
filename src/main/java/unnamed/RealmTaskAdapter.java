/*
 * Passes a realm and column mapping unchanged to RealmAccessor.
 */
package unnamed;

public final class RealmTaskAdapter extends RealmAccessor {
    public RealmTaskAdapter(io.realm.a realm, ColumnMapping columnMapping) {
        super(realm, columnMapping);
    }
}
