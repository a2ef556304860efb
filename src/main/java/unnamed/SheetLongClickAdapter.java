/*
 * Kotlin function reference, as a Function1, that forwards its one argument to onSectionClick on
 * the view model it was built with. The argument is first cast to SheetSection and checked for
 * null, so any other type or a null throws before the view model is reached.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A click on a group header of the sheets list, handed to SheetsListViewModel.onSectionClick.
 */
public final class SheetLongClickAdapter extends FunctionReferenceImpl implements Function1 {
    public SheetLongClickAdapter(SheetsListViewModel sheetViewModel) {
        super(1, sheetViewModel, SheetsListViewModel.class, "onSectionClick", "onSectionClick(Lunnamed/SheetSection;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        SheetSection section = (SheetSection) obj;
        Intrinsics.checkNotNullParameter(section, "p0");
        ((SheetsListViewModel) this.receiver).onSectionClick(section);
        return Unit.INSTANCE;
    }
}
