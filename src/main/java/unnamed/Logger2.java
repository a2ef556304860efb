/*
 * Looks up a currency rate by title by running a TitleQueryBlock through the realm provider and
 * casting the result to Double. The result is null when no entity has that title, and both the
 * provider and the name must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Logger2 {
    public final RealmProvider realmProvider;

    public Logger2(RealmProvider realmProvider2) {
        Intrinsics.checkNotNullParameter(realmProvider2, "realmProvider");
        this.realmProvider = realmProvider2;
    }

    public final Double getValueByName(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return (Double) this.realmProvider.useRealm(new TitleQueryBlock(str));
    }
}
