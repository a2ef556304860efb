/*
 * Handles a dialog's confirm button for one of two fragments, chosen by kind. Kind 0 switches a
 * SheetDetailsFragment to a new currency, converting any typed initial balance into it. Any other
 * kind deletes a Record shown in a DetailedStatsFragment through its LedgerRepository and then
 * refreshes the list. Both branches cancel the dialog. Owner and payload are cast per kind, so
 * each creator must pass the matching pair.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.base.FragmentDBBase;
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment;
import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentDBBase owner;
    public final Object payload;

    public DialogActionListener(FragmentDBBase fragmentDBBase, Object obj, int i) {
        this.kind = i;
        this.owner = fragmentDBBase;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object owner = this.owner;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                SheetDetailsFragment fragment = (SheetDetailsFragment) owner;
                String newCurrency = (String) payload;
                int i2 = SheetDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(newCurrency, "$newCurrency");
                fragment.isDropboxLinked = true;
                EditText editText = fragment.sheetInitialBalance;
                // An unset lateinit field throws UninitializedPropertyAccessException at each use,
                // so the check is repeated before every read.
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sheetInitialBalance");
                    throw null;
                }
                CharSequence text = editText.getText();
                // A null or empty balance field skips conversion, and only the currency label
                // changes.
                if ((text != null) && (text.length() != 0)) {
                    EditText editText2 = fragment.sheetInitialBalance;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sheetInitialBalance");
                        throw null;
                    }
                    BigDecimal parseUsDecimal = AmountFormatter.Companion.parseUsDecimal(editText2.getText().toString());
                    // The conversion runs from fragment.selectedCurrency, which still holds the
                    // old currency here. It is overwritten only after this block, so moving that
                    // assignment earlier would convert from the new currency to itself.
                    BigDecimal amount = fragment.getRepository().convertAmount(parseUsDecimal, fragment.selectedCurrency, newCurrency);
                    boolean isHighCurrency = fragment.getRepository().isHighCurrency(newCurrency);
                    EditText editText3 = fragment.sheetInitialBalance;
                    if (editText3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sheetInitialBalance");
                        throw null;
                    }
                    AmountFormatter amountFormatter = fragment.decimalTools;
                    if (amountFormatter != null) {
                        // The converted amount replaces the field text, formatted with the
                        // isHighCurrency flag of the new currency.
                        editText3.setText(amountFormatter.formatValue(amount, false, false, isHighCurrency));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("decimalTools");
                        throw null;
                    }
                }
                fragment.selectedCurrency = newCurrency;
                TextView button = fragment.currencyButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currencyButton");
                    throw null;
                }
                button.setText(newCurrency);
                dialogInterface.cancel();
                return;
            default:
                DetailedStatsFragment statsFragment = (DetailedStatsFragment) owner;
                Record record = (Record) payload;
                Integer[] modes = DetailedStatsFragment.typeZeroTabModes;
                Intrinsics.checkNotNullParameter(statsFragment, "this$0");
                Intrinsics.checkNotNullParameter(record, "$record");
                LedgerRepository repository = statsFragment.getRepository();
                String sheetId = record.getSheetId();
                // The record's sheet gets the current time as its date even when the record is no
                // longer stored.
                repository.updateSheetDate(Calendar.getInstance().getTimeInMillis(), sheetId);
                LedgerRepository repository2 = statsFragment.getRepository();
                String recordGuid = record.getGuid();
                ArrayList<Integer> indices = RecordGuidHelper.cachedIndices;
                // The linked id derived from the record guid keys both the linked-entry lookup
                // and, if that entry is marked, the registry release.
                String linkedId = ((RecordGuidHelper.Companion) null).toLinkedId(recordGuid);
                LinkedEntry entry = repository2.findLinkedEntry(linkedId);
                Record stored = repository2.findRecord(recordGuid);
                // Attachment removal, the executor-run DeleteRecordTask and notifyChanged happen
                // only when the record is still found.
                if (stored != null) {
                    if (entry != null && entry.isMarked()) {
                        LinkedEntryRegistry.getInstance().release(linkedId);
                    }
                    if (stored.getAttachmentName().length() > 0) {
                        repository2.attachments.remove(stored.getAttachmentName(), stored.getSheetId());
                    }
                    repository2.getExecutor().execute(new DeleteRecordTask(repository2, linkedId, stored, entry));
                    repository2.notifyChanged();
                }
                // Cancel and refreshList run whether or not a record was deleted.
                dialogInterface.cancel();
                statsFragment.refreshList();
                return;
        }
    }
}
