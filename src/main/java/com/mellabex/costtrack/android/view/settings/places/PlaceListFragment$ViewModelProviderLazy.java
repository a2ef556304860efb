/*
 * Resolves the PlaceListViewModel through Koin from the captured ViewModelStoreOwner when invoked,
 * with no definition parameters. PlaceListFragment wraps it in a lazy, so the first getViewModel
 * call resolves it and later calls reuse that instance.
 */
package com.mellabex.costtrack.android.view.settings.places;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.PlaceListViewModel;
import kotlin.jvm.internal.Reflection;

public final class PlaceListFragment$ViewModelProviderLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_navGraphViewModels;

    public PlaceListFragment$ViewModelProviderLazy(ViewModelStoreOwner owner) {
        super(0);
        this.$this_navGraphViewModels = owner;
    }

    @Override
    public final Object invoke() {
        // The null arguments leave the optional lookup settings and parameters unset.
        return ViewModelStoreOwnerExtKt.getViewModel(this.$this_navGraphViewModels, null, null, Reflection.getOrCreateKotlinClass(PlaceListViewModel.class), null);
    }
}
