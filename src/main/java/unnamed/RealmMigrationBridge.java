/*
 * Adapts Realm's low-level migration callback to a Kotlin function: each call wraps the
 * OsSharedRealm in a RealmContext and invokes migration with it and the old schema version;
 * newVersion is not passed on.
 */
package unnamed;

import io.realm.internal.OsSharedRealm;
import kotlin.jvm.functions.Function2;

public final class RealmMigrationBridge implements OsSharedRealm.MigrationCallback {
    public final Function2 migration;

    @Override
    public final void onMigrationNeeded(final OsSharedRealm osSharedRealm, final long oldVersion, final long newVersion) {
        final RealmContext realmContext = new RealmContext(osSharedRealm);
        this.migration.invoke(realmContext, oldVersion);
    }

    public RealmMigrationBridge(final Function2 migration) {
        this.migration = migration;
    }
}
