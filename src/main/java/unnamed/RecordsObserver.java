/*
 * LiveData observer of the sheet query that copies the first sheet's currency into the view model,
 * then posts the sheet itself.
 */
package unnamed;

import androidx.lifecycle.Observer;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Follows the query for the screen's sheet: posts the sheet, with its currency, to the view model
 * whenever it is stored again. A deleted sheet posts nothing.
 */
public final class RecordsObserver implements Observer<RealmResults<Sheet>> {
    public final SheetRecordsViewModel viewModel;

    public RecordsObserver(SheetRecordsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(RealmResults<Sheet> sheets) {
        // An empty result or an invalidated first object means the sheet is gone, so the last
        // posted sheet and currency are kept.
        if (sheets.isEmpty() || !RealmObject.isValid(sheets.get(0))) {
            return;
        }
        Sheet sheet = sheets.get(0);
        viewModel.currencyCode = sheet.getCurrency();
        viewModel.sheetLiveData.setValue(sheet);
    }
}
