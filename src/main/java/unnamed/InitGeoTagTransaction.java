/*
 * A Realm write transaction that stores holder's GeoTag and hands the result back through the same
 * shared reference.
 */
package unnamed;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

/**
 * Stores the default place held by holder and puts the stored one in its place.
 */
public final class InitGeoTagTransaction implements Realm.Transaction {
    public final LedgerRepository repository;
    public final Ref.ObjectRef<GeoTag> holder;

    public InitGeoTagTransaction(LedgerRepository repository, Ref.ObjectRef<GeoTag> holder) {
        this.repository = repository;
        this.holder = holder;
    }

    @Override
    public final void execute(Realm realm) {
        // copyToRealmOrUpdate returns the managed copy; writing it back lets the caller use the
        // stored object afterwards.
        holder.element = realm.copyToRealmOrUpdate(holder.element);
    }
}
