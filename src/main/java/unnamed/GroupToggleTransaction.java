package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GroupToggleTransaction implements io.realm.c.a {
    public final GroupEntity group;

    public GroupToggleTransaction(GroupEntity groupEntity) {
        this.group = groupEntity;
    }

    @Override
    public final void c(io.realm.c realm) {
        GroupEntity groupEntity = this.group;
        Intrinsics.checkNotNullParameter(groupEntity, "$group");
        // Flips the stored flag, so running this transaction twice returns the group to its
        // original expanded state.
        groupEntity.setExpanded(!groupEntity.isExpanded());
    }
}
