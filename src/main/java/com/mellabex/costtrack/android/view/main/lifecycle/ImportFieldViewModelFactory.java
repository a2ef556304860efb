package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

import unnamed.CsvImportRepository;
import unnamed.Function2;
import unnamed.ImportFieldViewModel;
import unnamed.Lambda;
import unnamed.Reflection;
import unnamed.Scope;
import unnamed.xw;

/**
 * Creates an ImportFieldViewModel for the Koin viewModel definition.
 */
public final class ImportFieldViewModelFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the viewModel definition.
     */
    public static final ImportFieldViewModelFactory INSTANCE = new ImportFieldViewModelFactory();

    public ImportFieldViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        xw params = (xw) o2;

        // The caller must pass the ImportField as parameter 0, otherwise the cast fails.
        ImportField field = (ImportField) params.a(0);
        // Combines the field supplied by the caller with a CsvImportRepository taken from the
        // scope.
        return new ImportFieldViewModel(field, (CsvImportRepository) scope.b(null, Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null));
    }
}
