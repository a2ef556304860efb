package com.mellabex.costtrack.android.view.settings.places;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleOwner;
import unnamed.Logger3;
import unnamed.PlaceViewModel;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the PlaceViewModel for the owner, passing the mapper so the view model is created with
 * data derived from the nav args.
 */
public final class PlaceEditFragment$ViewModelInitializer extends Lambda implements Function0 {
    public final LifecycleOwner $this_navGraphViewModels;
    public final Function0 $navArgsMapper;

    public PlaceEditFragment$ViewModelInitializer(LifecycleOwner owner, PlaceEditFragment$NavArgsMapper navArgsMapper) {
        super(0);
        this.$this_navGraphViewModels = owner;
        this.$navArgsMapper = navArgsMapper;
    }

    @Override
    public final Object invoke() {
        // The mapper runs only when the view model is created, so the arguments must already be
        // set by then.
        return Logger3.resolveViewModel(this.$this_navGraphViewModels, Reflection.getOrCreateKotlinClass(PlaceViewModel.class), this.$navArgsMapper);
    }
}
