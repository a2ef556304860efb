/*
 * Transaction that gives each group its index in groupIds as its order and stamps its modified
 * time.
 */
package unnamed;

import io.realm.Realm;

import java.util.List;

/** Stores the groups' order as the position of each group id in the list, the first at 0. */
public final class ReorderTask implements Realm.Transaction {
    public final List<String> groupIds;
    public final Locale2 store;

    public ReorderTask(List<String> groupIds, Locale2 store) {
        this.groupIds = groupIds;
        this.store = store;
    }

    @Override
    public void execute(Realm realm) {
        for (int i = 0; i < groupIds.size(); i++) {
            GroupEntity group = realm.where(GroupEntity.class).equalTo("id", groupIds.get(i)).findFirst();
            // Ids with no stored group are skipped but still take up their index, so for [a, x, b]
            // with x missing, a gets 0 and b gets 2.
            if (group != null) {
                group.order = i;
                group.modifiedDate = DateTimeUtils.nowMillis();
            }
        }
    }
}
