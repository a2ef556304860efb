/*
 * LiveData observer that asks the controller for a non-forced sync on every emission, without
 * looking at the value, so even an unchanged count triggers a request.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observer App attaches to the sheet count of the controller's repository: any change asks for a
 * sync that is not forced. kind is the case number App passes (2).
 */
public final class RepositoryObserver implements Observer<Object> {
    public final SheetOrderController controller;
    public final int kind;

    public RepositoryObserver(SheetOrderController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        controller.sync(false);
    }
}
