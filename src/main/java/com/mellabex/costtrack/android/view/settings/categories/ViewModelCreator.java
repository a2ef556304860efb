/*
 * Gets a LongKeyViewModel from Koin for the given ViewModelStoreOwner, so the instance belongs to
 * that owner's view model store. The parameter function goes to Koin as a function rather than a
 * value, so the category id is read from the arguments only when Koin calls it, not when this
 * creator is built.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import kotlin.reflect.KClass;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.LongKeyViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelCreator extends Lambda implements Function0 {
    public final ViewModelStoreOwner storeOwner;
    public final Function0 paramsProvider;

    public ViewModelCreator(ViewModelStoreOwner storeOwner, ParamsProvider paramsProvider) {
        super(0);
        this.storeOwner = storeOwner;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public Object invoke() {
        KClass clazz = Reflection.getOrCreateKotlinClass(LongKeyViewModel.class);
        Function0 factory = paramsProvider;
        return ViewModelStoreOwnerExtKt.getViewModel(storeOwner, null, null, clazz, factory);
    }
}
