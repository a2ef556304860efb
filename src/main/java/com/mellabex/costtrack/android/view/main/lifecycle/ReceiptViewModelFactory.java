/*
 * Builds an ImportMapFieldsViewModel for a Koin viewModel definition from a caller-supplied Uri,
 * plus a Context and a CsvImportRepository resolved from the scope. The Uri must be passed as the
 * first definition parameter.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CsvImportRepository;
import unnamed.ImportMapFieldsViewModel;

/**
 * Creates an ImportMapFieldsViewModel for the Koin viewModel definition.
 */
public final class ReceiptViewModelFactory extends Lambda implements Function2 {

    public static final ReceiptViewModelFactory INSTANCE = new ReceiptViewModelFactory();

    public ReceiptViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        DefinitionParameters params = (DefinitionParameters) o2;

        // The cast fails if parameter 0 is absent or is not an android.net.Uri.
        Uri uri = (Uri) params.get(0);
        // The constructor order is Uri, Context, repository, and the scope lookups run in that
        // same order.
        return new ImportMapFieldsViewModel(uri, (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (CsvImportRepository) scope.get(Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null, null));
    }
}
