/*
 * Builds an ImportSheetViewModel for a Koin viewModel definition from one caller-supplied
 * ImportSheet and two services resolved from the scope, the CsvImportRepository and the
 * SheetBalanceService. The sheet must be passed as the first definition parameter.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.csvimport.step2.ImportSheet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CsvImportRepository;
import unnamed.ImportSheetViewModel;
import unnamed.SheetBalanceService;

/**
 * Creates an ImportSheetViewModel for the Koin viewModel definition.
 */
public final class ImportSheetViewModelFactory extends Lambda implements Function2 {

    public static final ImportSheetViewModelFactory INSTANCE = new ImportSheetViewModelFactory();

    public ImportSheetViewModelFactory() {
        super(2);
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        DefinitionParameters params = (DefinitionParameters) o2;

        // A missing parameter, or one of another type, makes creation fail at this cast.
        ImportSheet sheet = (ImportSheet) params.get(0);
        // The repository is resolved before the balance service.
        return new ImportSheetViewModel(sheet, (CsvImportRepository) scope.get(Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null, null),
                (SheetBalanceService) scope.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null));
    }
}
