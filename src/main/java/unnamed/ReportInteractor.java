/*
 * Thin layer over the group store: lookups go straight to it, while writes run as transactions on
 * the store's Realm. The constructor rejects null arguments. deleteAllGroups clears every group
 * and stores the default group again within the same transaction, so no committed state ever has
 * no group.
 */
package unnamed;

import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sheet groups repository of the groups screen, the sheet editor and start-over: finds, renames
 * and deletes groups through the group store. Built by Koin (interactor module) from the group store and the
 * sheets service.
 */
public final class ReportInteractor {
    public final Locale2 store;
    public final SheetBalanceService sheetRepository;

    public ReportInteractor(Locale2 sheetGroupDao, SheetBalanceService sheetRepository) {
        Intrinsics.checkNotNullParameter(sheetGroupDao, "sheetGroupDAO");
        Intrinsics.checkNotNullParameter(sheetRepository, "sheetRepository");
        this.store = sheetGroupDao;
        this.sheetRepository = sheetRepository;
    }

    public final GroupEntity getGroupById(String groupId) {
        return store.getGroupById(groupId);
    }

    public final void renameGroup(String name, String groupId) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The group is looked up before the transaction and changed inside it, so the name and the
        // modified time commit together.
        GroupEntity group = getGroupById(groupId);
        store.getRealm().executeTransaction(realm -> {
            group.setName(name);
            group.setModifiedDate(DateTimeUtils.nowMillis());
        });
    }

    public final void delete(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        // The query runs before the transaction starts; deleteAllFromRealm then removes every
        // matching group, or none if the id is unknown.
        RealmResults<GroupEntity> groups = store.getRealm().where(GroupEntity.class).equalTo("id", groupId).findAll();
        store.getRealm().executeTransaction(realm -> groups.deleteAllFromRealm());
    }

    public final void deleteAllGroups() {
        store.getRealm().executeTransaction(realm -> {
            realm.delete(GroupEntity.class);
            // the default group, which new sheets fall back to, as the first run stores it
            new InitialDataTransaction().execute(realm);
        });
    }
}
