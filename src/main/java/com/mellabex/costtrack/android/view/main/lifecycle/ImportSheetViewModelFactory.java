package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;

import unnamed.CsvImportRepository;
import unnamed.Function2;
import unnamed.ImportSheetViewModel;
import unnamed.Lambda;
import unnamed.Reflection;
import unnamed.Scope;
import unnamed.SheetBalanceService;
import unnamed.xw;

/**
 * Creates an ImportSheetViewModel for the Koin viewModel definition.
 */
public final class ImportSheetViewModelFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the viewModel definition.
     */
    public static final ImportSheetViewModelFactory INSTANCE = new ImportSheetViewModelFactory();

    public ImportSheetViewModelFactory() {
        super(2);
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        xw params = (xw) o2;

        // The caller must pass the ImportSheet as parameter 0, otherwise the cast fails.
        ImportSheet sheet = (ImportSheet) params.a(0);
        // CsvImportRepository and SheetBalanceService both come from the scope, so both must be
        // registered.
        return new ImportSheetViewModel(sheet, (CsvImportRepository) scope.b(null, Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null),
                (SheetBalanceService) scope.b(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null));
    }
}
