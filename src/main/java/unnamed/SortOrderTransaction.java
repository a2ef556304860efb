/*
 * Realm transaction that saves a captured settings object holding the sort order.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class SortOrderTransaction implements Realm.Transaction {
    public final DataSource2 presenter;
    public final SettingsEntity sortOrder;

    public SortOrderTransaction(DataSource2 dataSource2, SettingsEntity settingsEntity) {
        this.presenter = dataSource2;
        this.sortOrder = settingsEntity;
    }

    @Override
    public final void execute(Realm realm) {
        DataSource2 dataSource2 = this.presenter;
        // Both captured references must be non-null, or execute throws before writing.
        Intrinsics.checkNotNullParameter(dataSource2, "this$0");
        SettingsEntity settingsEntity = this.sortOrder;
        Intrinsics.checkNotNullParameter(settingsEntity, "$sortOrder");
        // insertOrUpdate inserts the object or, if its primary key already exists, overwrites that
        // row. The captured object itself stays unmanaged.
        realm.insertOrUpdate(settingsEntity);
    }
}
