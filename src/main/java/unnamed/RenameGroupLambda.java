/*
 * One-argument function that takes the new name and passes it, with the captured group's id, to
 * the fragment's view model source for renaming.
 */
package unnamed;

import com.mellabex.costtrack.android.view.group.view.ViewSheetGroupsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Renames the group with the entered name */
public final class RenameGroupLambda extends Lambda implements Function1 {

    public final ViewSheetGroupsFragment fragment;
    public final SheetGroup holder;

    public RenameGroupLambda(ViewSheetGroupsFragment fragment, SheetGroup holder) {
        super(1);
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-String argument fails this cast; a null one fails the check below.
        String name = (String) o;
        Intrinsics.checkNotNullParameter(name, "name");
        GroupsViewModel repository = fragment.getViewModel();
        String groupId = holder.id;
        // Calling getClass() throws a NullPointerException if getViewModel() returned null, before
        // groupId is checked.
        repository.getClass();
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        repository.source.renameGroup(name, groupId);
        return Unit.INSTANCE;
    }

}
