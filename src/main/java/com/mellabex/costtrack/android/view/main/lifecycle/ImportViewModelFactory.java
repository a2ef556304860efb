/*
 * Builds an ImportSelectViewModel for a Koin viewModel definition, resolving its
 * CsvImportRepository from the scope given as invoke's first argument and ignoring the parameters
 * argument.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.CsvImportRepository;
import unnamed.ImportSelectViewModel;

/**
 * Creates an ImportSelectViewModel for the Koin viewModel definition.
 */
public final class ImportViewModelFactory extends Lambda implements Function2 {

    public static final ImportViewModelFactory INSTANCE = new ImportViewModelFactory();

    public ImportViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Creation fails here if the scope has no CsvImportRepository definition.
        return new ImportSelectViewModel((CsvImportRepository) scope.get(Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null, null));
    }
}
