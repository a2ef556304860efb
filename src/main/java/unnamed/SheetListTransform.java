/*
 * Re-emits the local sheet list with the selection flag recomputed: a sheet is marked when its id
 * equals the id of the import sheet's target. The target is looked up by name in the repository's
 * current list. It falls back to the import sheet's own local sheet when that list is not loaded
 * or has no sheet of that name.
 */
package unnamed;

import androidx.arch.core.util.Function;

import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks, in the local sheet list, the sheet the view model's imported sheet currently goes to (as
 * held in the repository's sheet list, matched by name like ImportSheetViewModel.updateSheet).
 */
public final class SheetListTransform<T> implements Function<List<LocalSheet>, List<LocalSheet>> {
    private final ImportSheetViewModel viewModel;

    public SheetListTransform(ImportSheetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<LocalSheet> apply(List<LocalSheet> sheets) {
        LocalSheet current = viewModel.importSheet.local;
        List<ImportSheet> importSheets = viewModel.repository.sheetsLiveData.getValue();
        if (importSheets != null) {
            for (ImportSheet importSheet : importSheets) {
                if (importSheet.name.equals(viewModel.importSheet.name)) {
                    current = importSheet.local;
                    break;
                }
            }
        }
        List<LocalSheet> result = new ArrayList<>(sheets.size());
        for (LocalSheet sheet : sheets) {
            // Each sheet is rebuilt rather than changed. For example, with sheets s1 and s2 and a
            // target whose id equals s2's, s1 is copied unmarked and s2 is copied marked.
            result.add(new LocalSheet(sheet.sheetId, sheet.title, sheet.currency, sheet.date, sheet.sheetId.equals(current.sheetId)));
        }
        return result;
    }
}
