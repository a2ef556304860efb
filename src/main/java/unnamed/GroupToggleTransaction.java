/*
 * Realm transaction that flips the expanded flag of one captured group entity.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class GroupToggleTransaction implements Realm.Transaction {
    public final GroupEntity group;

    public GroupToggleTransaction(GroupEntity groupEntity) {
        this.group = groupEntity;
    }

    @Override
    public final void execute(Realm realm) {
        GroupEntity groupEntity = this.group;
        Intrinsics.checkNotNullParameter(groupEntity, "$group");
        // As a Realm.Transaction, this runs inside a write transaction, which lets it change the
        // entity; each run inverts the current flag.
        groupEntity.setExpanded(!groupEntity.isExpanded());
    }
}
