/*
 * Selection listener for a ListPopupWindow. On a real selection it makes the popup's view
 * controller show the list selection again, and it does nothing when the selection clears.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popupWindow;

    public PopupItemSelectedListener(ListPopupWindow listPopupWindow) {
        this.popupWindow = listPopupWindow;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ViewController viewController;
        // Position -1 means no item, and the controller may be absent; in either case nothing
        // changes.
        if (i == -1 || (viewController = this.popupWindow.c) == null) {
            return;
        }
        viewController.setListSelectionHidden(false);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
