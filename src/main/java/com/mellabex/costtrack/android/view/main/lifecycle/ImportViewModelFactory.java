package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.CsvImportRepository;
import unnamed.Function2;
import unnamed.ImportSelectViewModel;
import unnamed.Lambda;
import unnamed.Reflection;
import unnamed.Scope;

/**
 * Creates an ImportSelectViewModel for the Koin viewModel definition.
 */
public final class ImportViewModelFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the viewModel definition.
     */
    public static final ImportViewModelFactory INSTANCE = new ImportViewModelFactory();

    public ImportViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Needs only CsvImportRepository from the scope, and caller parameters are ignored.
        return new ImportSelectViewModel((CsvImportRepository) scope.b(null, Reflection.getOrCreateKotlinClass(CsvImportRepository.class),
                null));
    }
}
