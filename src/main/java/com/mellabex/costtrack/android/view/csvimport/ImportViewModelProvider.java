package com.mellabex.costtrack.android.view.csvimport;

import android.content.ComponentCallbacks;

import unnamed.CsvImportRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;

public final class ImportViewModelProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public ImportViewModelProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks receiver = this.callbacks;
        // The repository is resolved from the scope Logger3.getKoin returns for the receiver, with
        // no qualifier and no parameters.
        Object viewModel = Logger3.getKoin(receiver).scope.resolve(null, Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null);
        return viewModel;
    }
}
