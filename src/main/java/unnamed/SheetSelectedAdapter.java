package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SheetSelectedAdapter extends BoundFunctionReference implements ActionCallback {
    public SheetSelectedAdapter(SheetViewModel sheetViewModel) {
        super(1, sheetViewModel, SheetViewModel.class, "onSheetSelected", "onSheetSelected(Ljava/lang/String;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        SheetViewModel viewModel = (SheetViewModel) this.receiver;
        viewModel.getClass();
        // No selection event is sent when settings mode is 2.
        if (viewModel.settings.mode != 2) {
            SheetEvent.SheetSelected event = new SheetEvent.SheetSelected(str);
            viewModel.events.i(event);
        }

        // Returns the shared Unit instance, since the callback's result is not a value.
        return Unit.a;
    }
}
