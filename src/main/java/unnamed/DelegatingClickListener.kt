/*
 * One class serves both buttons, told apart by the id given at construction.
 */
package unnamed

import android.app.AlertDialog
import android.view.View

import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog

/**
 * Click on a button of the items dialog, routed by the id its show listener gives: 1 is the OK
 * button, which confirms the selection.
 */
class DelegatingClickListener(
  private val id: Int,
  private val itemsDialog: ItemsSelectDialog,
  private val dialog: AlertDialog
) : View.OnClickListener {
  override fun onClick(v: View) {
    // Any id other than 1 cancels the dialog rather than dismissing it, so the dialog's cancel
    // listener runs as well.
    if (id == 1) itemsDialog.confirmSelection() else dialog.cancel()
  }
}
