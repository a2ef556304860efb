/*
 * Clears the convert flag, switches selectedCurrency and the button label to newCurrency and
 * cancels the dialog; unlike the confirming listener, it leaves the initial balance field
 * untouched.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment

/** Declining the recalculation: the new currency is taken and the amounts are kept as they are. */
class CurrencyChangeDeclineListener(
        private val fragment: SheetDetailsFragment,
        private val newCurrency: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.isDropboxLinked = false
        fragment.selectedCurrency = newCurrency
        fragment.currencyButton.text = newCurrency
        dialog.cancel()
    }
}
