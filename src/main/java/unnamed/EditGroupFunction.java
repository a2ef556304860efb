package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EditGroupFunction extends FunctionReferenceImpl implements Function1 {
    public EditGroupFunction(GroupsScreen receiver) {
        // Bound reference to GroupsScreen.editGroup taking one argument; the signature text
        // identifies that target.
        super(1, receiver, GroupsScreen.class, "editGroup", "editGroup(Lcom/mellabex/costtrack/android/view/group/Group;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        Intrinsics.checkNotNullParameter(group, "p0");
        GroupsScreen target = (GroupsScreen) this.receiver;
        // Calling getClass on the receiver fails at once if it is null.
        target.getClass();
        target.handler.onEdit(group);
        return Unit.INSTANCE;
    }
}
