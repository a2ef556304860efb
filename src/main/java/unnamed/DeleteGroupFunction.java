package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to deleteGroup on a GroupsViewModel; invoke takes one argument, rejects null,
 * and deletes by the group's id.
 */
public final class DeleteGroupFunction extends BoundFunctionReference implements ActionCallback {
    public DeleteGroupFunction(GroupsViewModel store) {
        super(1, store, GroupsViewModel.class, "deleteGroup", "deleteGroup(Lcom/mellabex/costtrack/android/view/group/Group;)V");
    }

    @Override
    public final Object invoke(Object o) {
        SheetGroup p0 = (SheetGroup) o;
        Intrinsics.checkNotNullParameter(p0, "p0");
        GroupsViewModel model = (GroupsViewModel) this.receiver;
        model.getClass();
        model.groupRepository.delete(p0.id);
        return VoidResult.INSTANCE;
    }
}
