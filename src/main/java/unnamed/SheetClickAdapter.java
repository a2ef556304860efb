/*
 * A Kotlin function reference object: invoke casts its argument to a String sheet id, checks that
 * it is not null and calls onSheetClick on the view model held as receiver, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * The sheets list's row click, handed to SheetsListViewModel.onSheetClick.
 */
public final class SheetClickAdapter extends FunctionReferenceImpl implements Function1 {
    public SheetClickAdapter(SheetsListViewModel sheetViewModel) {
        super(1, sheetViewModel, SheetsListViewModel.class, "onSheetClick", "onSheetClick(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String sheetId = (String) obj;
        // A null id throws here, before it can reach the view model.
        Intrinsics.checkNotNullParameter(sheetId, "p0");
        ((SheetsListViewModel) this.receiver).onSheetClick(sheetId);
        return Unit.INSTANCE;
    }
}
