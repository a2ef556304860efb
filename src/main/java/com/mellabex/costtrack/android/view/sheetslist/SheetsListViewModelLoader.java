package com.mellabex.costtrack.android.view.sheetslist;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleOwner;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetsListViewModel;
import unnamed.ValueSupplier;

/**
 * Supplies the sheet list view model the first time the fragment's lazy holder is read.
 */
public final class SheetsListViewModelLoader extends Lambda implements ValueSupplier {
    public final LifecycleOwner owner;

    public SheetsListViewModelLoader(LifecycleOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        KClass kClass = Reflection.getOrCreateKotlinClass(SheetsListViewModel.class);
        // The view model is scoped to the owner passed in, which is the fragment here.
        return Logger3.resolveViewModel(owner, kClass, null);
    }
}
