/*
 * Once the dialog is shown, hands its positive button's clicks to a DelegatingClickListener;
 * getButton returns null until the dialog has been shown.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface

import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog

class ItemsSelectShowListener(
  private val dialog: AlertDialog,
  private val itemsDialog: ItemsSelectDialog
) : DialogInterface.OnShowListener {
  override fun onShow(di: DialogInterface) {
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
      .setOnClickListener(DelegatingClickListener(1, itemsDialog, dialog))
  }
}
