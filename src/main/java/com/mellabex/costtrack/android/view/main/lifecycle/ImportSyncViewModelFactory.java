/*
 * Builds an ImportMapCategoriesViewModel for a Koin viewModel definition from a
 * CsvImportRepository and a SettingsRepository resolved from the scope passed to invoke; no
 * definition parameters are read, so the injection site need not pass any.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.CsvImportRepository;
import unnamed.ImportMapCategoriesViewModel;
import unnamed.SettingsRepository;

/**
 * Creates an ImportMapCategoriesViewModel for the Koin viewModel definition.
 */
public final class ImportSyncViewModelFactory extends Lambda implements Function2 {

    public static final ImportSyncViewModelFactory INSTANCE = new ImportSyncViewModelFactory();

    public ImportSyncViewModelFactory() {
        super(2);
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Both dependencies are looked up by class without qualifiers, in constructor order.
        return new ImportMapCategoriesViewModel((CsvImportRepository) scope.get(Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null, null),
                (SettingsRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null));
    }
}
