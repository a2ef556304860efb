package com.mellabex.costtrack.android.view.settings.categories;

import kotlin.reflect.KClass;
import unnamed.Logger3;
import unnamed.LongKeyViewModel;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;
import kotlin.jvm.internal.Lambda;
import unnamed.ViewModelStoreOwner;

/**
 * Resolves a LongKeyViewModel through the given store owner, so the instance outlives view
 * recreation; the params supplier is passed along to provide its constructor parameters.
 */
public final class ViewModelCreator extends Lambda implements ValueSupplier {
    public final ViewModelStoreOwner storeOwner;
    public final ValueSupplier paramsProvider;

    public ViewModelCreator(ViewModelStoreOwner storeOwner, ParamsProvider paramsProvider) {
        super(0);
        this.storeOwner = storeOwner;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public Object invoke() {
        KClass clazz = Reflection.getOrCreateKotlinClass(LongKeyViewModel.class);
        ValueSupplier factory = paramsProvider;
        return Logger3.resolveViewModel(storeOwner, clazz, factory);
    }
}
