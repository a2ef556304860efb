/*
 * Positive button of the recalculation dialog. It sets the fragment's convert flag and converts a
 * typed initial balance from the old currency to newCurrency. It then switches the selected
 * currency and its button and cancels the dialog.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment

/**
 * Confirming the recalculation: the records are converted to the new currency on save
 * (isDropboxLinked is the fragment's convert flag), and a typed initial balance is converted now.
 */
class CurrencyChangeConfirmListener(
        private val fragment: SheetDetailsFragment,
        private val newCurrency: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.isDropboxLinked = true
        val balanceField = fragment.sheetInitialBalance
        // An empty balance field stays empty rather than being converted as zero.
        if (!balanceField.text.isNullOrEmpty()) {
            // Converted from the currency still selected, so this runs before it is replaced.
            val amount = fragment.repository.convertAmount(
                    AmountFormatter.parseUsDecimal(balanceField.text.toString()),
                    fragment.selectedCurrency,
                    newCurrency
            )
            // Formatting follows isHighCurrency of the new currency, so the decimals shown match
            // that currency.
            balanceField.setText(fragment.decimalTools.formatValue(amount, false, false, fragment.repository.isHighCurrency(newCurrency)))
        }
        fragment.selectedCurrency = newCurrency
        fragment.currencyButton.text = newCurrency
        dialog.cancel()
    }
}
