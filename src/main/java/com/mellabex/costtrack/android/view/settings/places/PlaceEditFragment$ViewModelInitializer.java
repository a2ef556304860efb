/*
 * Resolves a PlaceViewModel through Koin in the captured ViewModelStoreOwner and passes along the
 * mapper that supplies the place id as definition parameters. PlaceEditFragment wraps it in a
 * lazy, so resolution waits until the view model is first read.
 */
package com.mellabex.costtrack.android.view.settings.places;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.PlaceViewModel;
import kotlin.jvm.internal.Reflection;

public final class PlaceEditFragment$ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_navGraphViewModels;
    public final Function0 $navArgsMapper;

    public PlaceEditFragment$ViewModelInitializer(ViewModelStoreOwner owner, PlaceEditFragment$NavArgsMapper navArgsMapper) {
        super(0);
        this.$this_navGraphViewModels = owner;
        this.$navArgsMapper = navArgsMapper;
    }

    @Override
    public final Object invoke() {
        // The two nulls leave the optional lookup arguments unset; the class reference picks the
        // view model type.
        return ViewModelStoreOwnerExtKt.getViewModel(this.$this_navGraphViewModels, null, null, Reflection.getOrCreateKotlinClass(PlaceViewModel.class), this.$navArgsMapper);
    }
}
