/*
 * Wraps GroupsViewModel.deleteGroup as a one-argument function object bound to a given view model,
 * so callers can pass deletion as a callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteGroupFunction extends FunctionReferenceImpl implements Function1 {
    public DeleteGroupFunction(GroupsViewModel store) {
        super(1, store, GroupsViewModel.class, "deleteGroup", "deleteGroup(Lcom/mellabex/costtrack/android/view/group/Group;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a SheetGroup throws ClassCastException; a null one fails the
        // check below.
        SheetGroup p0 = (SheetGroup) o;
        Intrinsics.checkNotNullParameter(p0, "p0");
        GroupsViewModel model = (GroupsViewModel) this.receiver;
        // Fails fast with a NullPointerException if the bound receiver is null.
        model.getClass();
        model.deleteGroup(p0);
        return Unit.INSTANCE;
    }
}
