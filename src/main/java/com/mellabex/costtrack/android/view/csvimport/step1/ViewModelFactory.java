package com.mellabex.costtrack.android.view.csvimport.step1;

import kotlin.jvm.internal.Lambda;
import unnamed.ImportViewModel;
import kotlin.reflect.KClass;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;
import unnamed.ViewModelOwner;

/**
 * Supplies the import view model scoped to the owner, built with parameters from the provider.
 */
public final class ViewModelFactory extends Lambda implements ValueSupplier {
    public final ViewModelOwner owner;
    public final ValueSupplier valueSupplier;

    public ViewModelFactory(ViewModelOwner owner, IntentUriProvider parametersProvider) {
        super(0);
        this.owner = owner;
        this.valueSupplier = parametersProvider;
    }

    @Override
    public final Object invoke() {
        // The class reference selects which view model the resolver returns or creates.
        KClass modelClass = Reflection.getOrCreateKotlinClass(ImportViewModel.class);
        ValueSupplier supplier = valueSupplier;
        return Logger3.resolveViewModel(owner, modelClass, supplier);
    }
}
