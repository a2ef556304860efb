/*
 * Supplies the action that switches the sheets list into mode 2 through the view model, which also
 * fires the event that rebuilds the menu and the rows.
 */
package unnamed;

import kotlin.Unit;

/**
 * "Reorder" from a sheet row's menu: the list goes into its edit mode (2), where rows are dragged.
 */
public final class SheetDragAdapter implements ValueSupplier<Unit> {
    public final SheetsListViewModel viewModel;

    public SheetDragAdapter(SheetsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit createViewModel() {
        viewModel.setPeriodOption(2);
        return Unit.INSTANCE;
    }
}
