/*
 * Builds an ImportFieldViewModel for a Koin viewModel definition by combining one caller-supplied
 * ImportField with the CsvImportRepository resolved from the scope. Callers must pass the field as
 * the first definition parameter.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CsvImportRepository;
import unnamed.ImportFieldViewModel;

/**
 * Creates an ImportFieldViewModel for the Koin viewModel definition.
 */
public final class ImportFieldViewModelFactory extends Lambda implements Function2 {

    public static final ImportFieldViewModelFactory INSTANCE = new ImportFieldViewModelFactory();

    public ImportFieldViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        DefinitionParameters params = (DefinitionParameters) o2;

        // Index 0 is cast directly to ImportField, so passing anything else, or no parameter,
        // makes creation fail.
        ImportField field = (ImportField) params.get(0);
        return new ImportFieldViewModel(field, (CsvImportRepository) scope.get(Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null, null));
    }
}
