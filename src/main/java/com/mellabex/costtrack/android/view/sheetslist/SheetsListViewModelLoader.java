/*
 * Serves as the initializer for SheetsListFragment's lazy view model: on the first read it asks
 * Koin for a SheetsListViewModel bound to the owner's ViewModelStore, and the Lazy wrapper caches
 * the result.
 */
package com.mellabex.costtrack.android.view.sheetslist;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.SheetsListViewModel;
import kotlin.jvm.functions.Function0;

public final class SheetsListViewModelLoader extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public SheetsListViewModelLoader(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.getOrCreateKotlinClass(SheetsListViewModel.class);
        return ViewModelStoreOwnerExtKt.getViewModel(owner, null, null, kClass, null);
    }
}
