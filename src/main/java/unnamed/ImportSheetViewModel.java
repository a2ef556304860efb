/*
 * Links one ImportSheet from a CSV import to a chosen LocalSheet. Unless told to skip, updateSheet
 * first checks that every record of this import sheet has the local sheet's currency. A mismatch
 * posts the local sheet to invalidSheet and stops there. Otherwise the local sheet is written onto
 * the entry with the same name in the repository's sheet list. That list is then republished and
 * sheetUpdated fires.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;
import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ImportSheetViewModel extends LoadingErrorViewModel {
    public final ImportSheet importSheet;
    public final SingleLiveEvent<LocalSheet> invalidSheet;
    public final CsvImportRepository repository;
    public final SheetBalanceService sheetRepository;
    public final SingleLiveEvent<Unit> sheetUpdated;

    public ImportSheetViewModel(ImportSheet importSheet, CsvImportRepository csvImportRepository, SheetBalanceService sheetBalanceService) {
        super();
        Intrinsics.checkNotNullParameter(importSheet, "importSheet");
        Intrinsics.checkNotNullParameter(csvImportRepository, "repository");
        Intrinsics.checkNotNullParameter(sheetBalanceService, "sheetRepository");
        this.importSheet = importSheet;
        this.repository = csvImportRepository;
        this.sheetRepository = sheetBalanceService;
        this.invalidSheet = new SingleLiveEvent<>();
        this.sheetUpdated = new SingleLiveEvent<>();
    }

    /**
     * With skipValidation true the currency check is bypassed and the sheet is applied directly.
     */
    public final void updateSheet(LocalSheet localSheet, boolean skipValidation) {
        Intrinsics.checkNotNullParameter(localSheet, "sheet");
        ImportSheet importSheet = this.importSheet;
        if (!skipValidation) {
            CsvImportRepository csvImportRepository = this.repository;
            Intrinsics.checkNotNullParameter(importSheet, "importSheet");
            boolean valid = false;
            // Choosing DO_NOT_IMPORT, matched by sheetId, needs no check and always counts as
            // valid.
            if (!Intrinsics.areEqual(localSheet.sheetId, LocalSheet.DO_NOT_IMPORT.sheetId)) {
                // Records are only checked against the sheet currency when a currency column is mapped
                boolean currencyUnmapped = false;
                // A missing fields state, currency field or column leaves currencyUnmapped false,
                // so the currency check still runs.
                ImportFieldsState fieldsState = csvImportRepository.fieldsLiveData.getValue();
                if (fieldsState != null) {
                    ImportField currencyField = fieldsState.currency;
                    if (currencyField != null) {
                        ImportColumn column = currencyField.column;
                        if (column != null) {
                            // A column counts as unmapped when its index equals the index of
                            // NOT_SELECTED.
                            currencyUnmapped = column.index == ImportColumn.NOT_SELECTED.index;
                        }
                    }
                }
                if (!currencyUnmapped) {
                    List<CsvRecord> list = csvImportRepository.importRecords;
                    // Reading importRecords before it has been set throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("importRecords");
                        throw null;
                    }
                    ArrayList arrayList = new ArrayList();
                    // Only records whose sheetName equals this import sheet's name are compared.
                    for (CsvRecord csvRecord : list) {
                        if (Intrinsics.areEqual(csvRecord.sheetName, importSheet.name)) {
                            arrayList.add(csvRecord);
                        }
                    }
                    // If no records belong to this sheet, nothing can conflict, so the sheet is
                    // valid.
                    if (arrayList.isEmpty()) {
                        valid = true;
                    } else {
                        // The sheet is valid only if every record's currency equals the local
                        // sheet's currency, and the first mismatch breaks out with valid still
                        // false. Example: records in EUR, EUR and USD checked against an EUR sheet
                        // stop at the third record, and invalidSheet is posted.
                        Iterator iterator = arrayList.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                valid = true;
                                break;
                            } else if (!Intrinsics.areEqual(((CsvRecord) iterator.next()).currency, localSheet.currency)) {
                                break;
                            }
                        }
                    }
                } else {
                    valid = true;
                }
            } else {
                valid = true;
            }
            if (!valid) {
                this.invalidSheet.setValue(localSheet);
                return;
            }
        }
        CsvImportRepository csvImportRepository2 = this.repository;
        Intrinsics.checkNotNullParameter(importSheet, "importSheet");
        MutableLiveData<List<ImportSheet>> importSheets = csvImportRepository2.sheetsLiveData;
        // If the sheets list has no value yet, no entry is changed but sheetUpdated still fires.
        List<ImportSheet> sheets = importSheets.getValue();
        if (sheets != null) {
            // Takes the first sheet whose name matches, so any later sheet with the same name is
            // left untouched.
            Iterator iterator = sheets.iterator();
            Object obj;
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (Intrinsics.areEqual(((ImportSheet) obj).name, importSheet.name)) {
                    break;
                }
            }
            ImportSheet matchingSheet = (ImportSheet) obj;
            if (matchingSheet != null) {
                // The entry is changed in place rather than replaced in the list.
                matchingSheet.local = localSheet;
            }
            // Setting the same list instance again is what notifies observers of the in-place
            // change.
            importSheets.setValue(sheets);
        }
        // Fires with null as the Unit payload, whether or not a matching sheet was found.
        this.sheetUpdated.setValue(null);
    }
}
