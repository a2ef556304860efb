/*
 * Reads sheet groups from the realm that RealmProvider hands out, asking the provider again on
 * every call. An unknown id falls back to the default group. copyOne gives a copy detached from
 * the realm for use elsewhere.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sheet groups store (Realm class "SheetGroup", model GroupEntity): the group DAO of
 * SheetBalanceService and of the groups repository (ReportInteractor). A sheet not put in a group is in
 * GroupEntity.DEFAULT (id "0"). Built by Koin (domain module) from the RealmProvider.
 */
public final class Locale2 {
    public final RealmProvider database;

    public Locale2(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    public final Realm getRealm() {
        return database.getRealm();
    }

    /**
     * The stored group with this id, or the default group when there is none.
     */
    public final GroupEntity getGroupById(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        // findFirst gives null when no row has this id, so, for example, a deleted group's id
        // still yields a usable group.
        GroupEntity group = getRealm().where(GroupEntity.class).equalTo("id", groupId).findFirst();
        return group != null ? group : GroupEntity.DEFAULT;
    }

    /**
     * An unmanaged copy of the group, to be set on sheets inside another transaction.
     */
    public final GroupEntity copyOne(String groupId) {
        GroupEntity group = getGroupById(groupId);
        // A stored group is copied out of the realm, detached from it. An unmanaged group, which
        // the fallback may be, is returned as it is.
        return RealmObject.isManaged(group) ? getRealm().copyFromRealm(group) : group;
    }
}
