package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SheetSelectedAdapter extends FunctionReferenceImpl implements Function1 {
    public SheetSelectedAdapter(SheetsListViewModel sheetViewModel) {
        super(1, sheetViewModel, SheetsListViewModel.class, "onSheetSelected", "onSheetSelected(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        SheetsListViewModel viewModel = (SheetsListViewModel) this.receiver;
        viewModel.getClass();
        // No selection event is sent when the list mode is 2 (editing).
        if (viewModel.periodSelection.mode != 2) {
            // the sheet id itself is the event: the list asks to confirm its deletion
            viewModel.dialogEvents.postValue(str);
        }

        // Returns the shared Unit instance, since the callback's result is not a value.
        return Unit.INSTANCE;
    }
}
