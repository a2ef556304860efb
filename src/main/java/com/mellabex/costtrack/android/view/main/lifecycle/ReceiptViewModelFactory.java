package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;
import android.net.Uri;

import unnamed.CsvImportRepository;
import unnamed.Function2;
import unnamed.ImportMapFieldsViewModel;
import unnamed.Lambda;
import unnamed.Reflection;
import unnamed.Scope;
import unnamed.xw;

/**
 * Creates an ImportMapFieldsViewModel for the Koin viewModel definition.
 */
public final class ReceiptViewModelFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the viewModel definition.
     */
    public static final ReceiptViewModelFactory INSTANCE = new ReceiptViewModelFactory();

    public ReceiptViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        xw params = (xw) o2;

        // The caller must pass the Uri as parameter 0, otherwise the cast fails.
        Uri uri = (Uri) params.a(0);
        // Context and CsvImportRepository come from the scope, and only the Uri comes from the
        // caller.
        return new ImportMapFieldsViewModel(uri, (Context) scope.b(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (CsvImportRepository) scope.b(null, Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null));
    }
}
