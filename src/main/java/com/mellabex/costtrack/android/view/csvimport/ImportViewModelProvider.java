package com.mellabex.costtrack.android.view.csvimport;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.CsvImportRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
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
        // The repository is resolved from the Koin that getKoin returns for the receiver, with
        // no qualifier and no parameters.
        Object viewModel = ComponentCallbackExtKt.getKoin(receiver).get(Reflection.getOrCreateKotlinClass(CsvImportRepository.class), null, null);
        return viewModel;
    }
}
